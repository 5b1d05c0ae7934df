package ixnorel;

import java.util.Vector;

import trader.common.tag.DefaultLocationTag;

/**
 * Changes the logging level of this connection only.
 */
class LogLevelRequest extends MessageHandler
{
	/** the default log level */
	int logLevel = 2;
	
    /**
     * Constructor.
     *
     * @param api
     */
	LogLevelRequest(ApiContext api)
	{
		// logLevel keeps its default of 2 until a parse or read supplies one.
		super(api);
	}

    /**
     * Parses fields from the raw stream.
     */
	@Override
	protected void parseFields(int msgVersion, String symbol, String secType,
							   String exchTxt) throws Exception
	{
		// set the message version
		setMessageType(msgVersion);

		// parse the log level
		logLevel = Integer.parseInt(symbol);
	}

    /**
     * Reads fields from the raw stream.
     *
     * @param reader
     */
	@Override
	protected void readFields(InputReader reader) throws Exception
	{
		setStatus(readInt(reader));

		// Only the status and the level are read. The message type is not set on this path.
		logLevel = readInt(reader);
	}

	@Override
	protected Vector buildParams()
	{
		// Nothing is sent back for this request.
		return null;
	}

    /**
     * Validates the current instance.
     */
	@Override
	protected void validate() throws ValidationException
	{
		// if the log level is not valid
		if (LogLevels.isValidLevel(logLevel) == false)
		{
			// Rejected levels are reported with error 319 and the level given.
			throw new ValidationException(ApiErrors.ERROR_319.withTagNumber(
					DefaultLocationTag.XB, logLevel));
		}
	}

    /**
     * Sets the log level of this connection.
     */
	@Override
	protected void process() throws RequestException
	{
		// The adjustment is logged even when the level was already equal.
		try
		{
			// if the log levels differ
			if (connection.getLogSettings().getLevel() != logLevel)
			{
				// set the log level
				connection.getLogSettings().setLevel(logLevel);
			}
			
			// log the adjustment
			logLine("Set logging level.", 4);
		}
		catch (Exception e)
		{
			// throw
			throw new RequestException(e.getMessage());
		}
	}

    /**
     * Describes this communications message.
     */
	@Override
	protected String describe()
	{
		// Only the level is described.
		FieldBuilder builder = new FieldBuilder(this);

		// add the fields
		builder.add("logLevel", logLevel);

		// return the result
		return builder.toString();
	}
}
