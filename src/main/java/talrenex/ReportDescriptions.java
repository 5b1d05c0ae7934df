package talrenex;

import jfix.Contract;

/**
 * The text that names the contract of an execution report: its ticker and security type, and an
 * option's last trade date, strike and right ("IBM OPT 20261218 150.0 C").
 */
class ReportDescriptions
{
    /**
     * Only static use; no instances.
     */
    private ReportDescriptions()
    {
    }

    static String describe(ExecReportElement report)
    {
        Contract contract = report.getContract();
        StringBuilder text = new StringBuilder(report.getTicker());
        text.append(' ').append(contract.getSecType());
        // Each part is added only when set; a zero date, strike or right is left out, so a stock
        // reads "IBM STK".
        if (contract.getLastTradeDate() > 0)
        {
            text.append(' ').append(contract.getLastTradeDate());
        }
        if (contract.getStrike() > 0)
        {
            text.append(' ').append(contract.getStrike());
        }
        if (contract.getRight() != 0)
        {
            text.append(' ').append(contract.getRight());
        }
        return text.toString();
    }
}
