// Stand-in for the Risk Navigator's adapter, the entry class of the Risk Navigator's own jars, which
// are outside this program and not rebuilt. ./start.sh packs it into the jars the download location
// serves (risknav/), so RiskNavLoader fetches and loads it as it would the real ones; it holds no
// risk engine.
package com.ibh.riskNav.driver;

public class RiskNavAdapterImpl implements riskenv.RiskNavAdapterIf {
}
