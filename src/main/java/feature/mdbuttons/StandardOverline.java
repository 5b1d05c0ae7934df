/*
 * ProviderOverline whose data provider is the settings of the given AbstractOverlineProvider,
 * fetched anew on each getDataProvider call.
 */
package feature.mdbuttons;

import jfix.Settings2;

import jtable.overline.OverlineDataType;

class StandardOverline extends ProviderOverline {

    final AbstractOverlineProvider provider;

    StandardOverline(AbstractOverlineProvider provider, OverlineDataType overlineType) {
        super(overlineType);
        this.provider = provider;
    }

    public Settings2 getDataProvider() {
        return provider.getSettings();
    }
}
