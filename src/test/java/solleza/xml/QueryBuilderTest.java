package solleza.xml;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import jclient.Contract;

import solleza.data.PeriodUnit;
import solleza.settings.BarSizes;
import solleza.settings.TimePeriod;

/**
 * The query of a chart's graph asks for the graph's contract in its bars over the chart's period,
 * live; regular trading hours only hold for daily bars.
 */
class QueryBuilderTest {
    @Test
    void graphQueryAsksForItsBarsAndRegularHoursOnlyOfDailyBars() {
        TwsGraphSettings graph = new TwsGraphSettings();
        graph.setGraphType(new Contract(8314, "IBM", "SMART", "USD", "STK", null));
        graph.setBarSize(BarSizes.MIN_5);
        graph.setOnlyRegularTradingHours(true);
        List<TwsGraphSettings> graphs = new ArrayList<TwsGraphSettings>();
        graphs.add(graph);
        TwsChartSettings chart = new TwsChartSettings();
        chart.setGraphSettings(graphs);
        chart.setTimePeriod(TimePeriod.of(1, PeriodUnit.DAY));
        QueryBuilder builder = new QueryBuilder(0);

        // The graph asks for regular hours only, yet the 5-minute query must send false, because
        // the flag holds for daily bars alone. Five minutes give barSeconds 5 × 60 = 300, and the
        // chart's one-day period gives the duration 1 D.
        String intraday = builder.toXml(builder.buildQueries(new RequestId("BARS", "8314.1", 1), graph, chart, null, null, false, 0, 0, StrikeNode.NONE, false, null).get(0));
        for (String part : new String[] {"<conid>8314</conid>", "<secType>STK</secType>", "<symbol>IBM</symbol>", "<barSize>5 mins</barSize>",
                "<barSeconds>300</barSeconds>", "<duration>1 D</duration>", "<liveData>true</liveData>", "<regularHoursOnly>false</regularHoursOnly>"}) {
            assertTrue(intraday.contains(part), part + " in " + intraday);
        }
        // Only the bar size differs from the first query, so the regular-hours flag can turn true
        // for no other reason.
        graph.setBarSize(BarSizes.DAILY);
        String daily = builder.toXml(builder.buildQueries(new RequestId("BARS", "8314.2", 1), graph, chart, null, null, false, 0, 0, StrikeNode.NONE, false, null).get(0));
        assertTrue(daily.contains("<regularHoursOnly>true</regularHoursOnly>"), daily);
    }
}
