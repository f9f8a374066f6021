// Stand-in for Alibaba networksdk's RequestMonitor: a request statistic committed for a monitored host.
package anet.channel.statist;

public class RequestMonitor {
    public final RequestStatistic statistic;

    public RequestMonitor(RequestStatistic statistic) {
        this.statistic = statistic;
    }

    @Override
    public String toString() {
        return "RequestMonitor{" + statistic + "}";
    }
}
