/*
 * Adapts RssCallback to one holder. Error text goes to onLoadFailed, which logs it and schedules a
 * retry, and a detail goes to applyDetailResponse.
 */
package feature.rss.details;

import feature.mt.client.rss.RssCallback;
import feature.mt.shared.reuters.ReutersDetail;

class HolderCallback
    implements RssCallback
{

    HolderCallback(NewsreadContentHolder holder)
    {
        this.holder = holder;
    }

    public void onText(String errorText)
    {
        holder.onLoadFailed(errorText);
    }

    public void onDetail(ReutersDetail detail)
    {
        holder.applyDetailResponse(detail);
    }

    final NewsreadContentHolder holder;
}
