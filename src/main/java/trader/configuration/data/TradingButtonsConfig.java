/*
 * Settings panel that adds trading check boxes to ConfigPanel. The jump-to-order and
 * secondary-option boxes join the extra panel only when the client's permissions allow trading
 * actions. load and save hand all six boxes to the presenter.
 */
package trader.configuration.data;

import jclient.ClientContext;

import ji18n.Language;

import trader.action.ConfigException;
import trader.common.tag.DefaultLocationTag;
import trader.common.tag.TagCheckBox;

public class TradingButtonsConfig extends ConfigPanel
{
    private final TagCheckBox jumpTag = new TagCheckBox(DefaultLocationTag.JUMP_TO_ORDER);
    private final TagCheckBox secondaryTag = new TagCheckBox(DefaultLocationTag.SECONDARY_OPTION);

    protected TagCheckBox getJumpTag() {
        return jumpTag;
    }

    protected TagCheckBox getSecondaryTag() {
        return secondaryTag;
    }

    public TradingButtonsConfig(TraderConfig config){
        this(config, true);
    }

    public TradingButtonsConfig(TraderConfig config, boolean flag)
    {
        super(config, flag);
        // The two boxes exist even when they are not shown, so load and save still pass them to
        // the presenter.
        if ( ClientContext.getInstance().getPermissions().allowsTradingAction())  {
            jumpTag.setToolTipText( Language.get( "Jump_To_Order_Tooltip"));
            getExtraPanel().add(this.jumpTag);
            getExtraPanel().add(this.secondaryTag);
        }
    }

    public void load(ConfigPresenter presenter)
    {
        // The arguments go in the order first, second and fourth option, jump box, third option,
        // secondary box, and save passes them in the same order.
        presenter.load( getFirstOption(), getSecondOption(), getFourthOption(), jumpTag, getThirdOption(), secondaryTag);
    }

    public void save(ConfigPresenter presenter) throws ConfigException
    {
        presenter.save( getFirstOption(), getSecondOption(), getFourthOption(), jumpTag, getThirdOption(), secondaryTag);
    }
    
}
