/*
 * News-details message type on a ConstrainedFrame with two options: open a new details window or
 * refresh the current one. The chosen option's id is saved in the news settings and read back to
 * find the default, with NEW_NEWS_DETAILS as the fallback. Only NEW_NEWS_DETAILS is reported as
 * available and only REFRESH_NEWS_DETAILS as selectable. Instances come from the static create
 * method.
 */
package feature.rss.details;

import feature.messages.MessageType;

import jclient.ApplicationMode;
import jclient.ClientContext;

import trader.common.tag.DefaultLocationTag;
import trader.common.tag.Tag;
import trader.constrained.ConstrainedFrame;
import trader.constrained.ConstrainedFrameOption;

public class NewsDetailsFrame extends ConstrainedFrame
{

    @Override
    public ConstrainedFrameOption getDefaultOption()
    {
        // Matches the saved id against getOptions(); when nothing matches, NEW_NEWS_DETAILS is
        // returned.
        return ConstrainedFrameOption.getOption(ClientContext.getInstance().getSettings().getNewsSettings().getDetailsOptionId(),
                getOptions(), ConstrainedFrameOption.NEW_NEWS_DETAILS);
    }

    @Override
    public boolean isAvailable(ConstrainedFrameOption option)
    {
        return ConstrainedFrameOption.NEW_NEWS_DETAILS == option;
    }

    @Override
    public boolean isSelectable(ConstrainedFrameOption option)
    {
        return ConstrainedFrameOption.REFRESH_NEWS_DETAILS == option;
    }

    @Override
    public Tag getTitleTag()
    {
        return DefaultLocationTag.NEWS_DETAILS_OPTIONS;
    }

    @Override
    public void applyOption(ConstrainedFrameOption option)
    {
        // Stores only the option's id, which getDefaultOption resolves back to an option later.
        ClientContext.getInstance().getSettings().getNewsSettings().setDetailsOptionId(option.id());
    }

    private NewsDetailsFrame(int id)
    {
        // The option array passed here is what getOptions() searches in getDefaultOption.
        super(id, 3, DefaultLocationTag.NEWS_DETAILS,
                ApplicationMode.FINANCIAL_DATA,
                new ConstrainedFrameOption[] {ConstrainedFrameOption.NEW_NEWS_DETAILS,
                ConstrainedFrameOption.REFRESH_NEWS_DETAILS});
    }

    public static MessageType create(int id)
    {
        return new NewsDetailsFrame(id);
    }
}
