/*
 * Settings panel for portfolio windows. It reuses the trading-buttons panel but swaps that panel's
 * three generic option boxes for three portfolio check boxes bound to a PortfolioConfig. load and
 * save first move those three flags between the boxes and the portfolio configuration, then pass
 * the inherited fields to the parent through the presenter.
 */
package trader.configuration.data;

import portfolio.PortfolioConfig;

import trader.action.ConfigException;
import trader.common.Borders;
import trader.common.tag.DefaultLocationTag;
import trader.common.tag.TagCheckBox;

public class PortfolioButtonsConfig extends TradingButtonsConfig
{
    private final PortfolioConfig portfolioConfig;

    private final TagCheckBox firstCheckbox = new TagCheckBox(DefaultLocationTag.FIRST_PORTFOLIO_OPTION);
    private final TagCheckBox secondCheckbox = new TagCheckBox(DefaultLocationTag.SECOND_PORTFOLIO_OPTION);
    private final TagCheckBox thirdCheckbox = new TagCheckBox(DefaultLocationTag.THIRD_PORTFOLIO_OPTION);


    public PortfolioButtonsConfig(PortfolioConfig portfolioConfig)
    {
        super(portfolioConfig);
        this.portfolioConfig = portfolioConfig;

        // The new boxes are added first, then the inherited first, second and third option boxes
        // are removed. The secondary-option box also leaves the extra panel, so that panel keeps
        // at most the jump-to-order box under the title Other.
        getMainPanel().add(this.firstCheckbox);
        getMainPanel().add(this.secondCheckbox);
        getMainPanel().add(this.thirdCheckbox);
        getMainPanel().remove(getSecondOption());
        getMainPanel().remove(getFirstOption());
        getMainPanel().remove(getThirdOption());

        getExtraPanel().remove(getSecondaryTag());

        getExtraPanel().setBorder(Borders.createTitledBorder("Other"));
    }

    @Override
    public void load(ConfigPresenter presenter)
    {
        // The portfolio flags are set before super.load, which still loads the removed option
        // boxes through the presenter even though they are off screen.
        this.firstCheckbox.setSelected(this.portfolioConfig.isFirstPortfolioOption());
        this.secondCheckbox.setSelected(this.portfolioConfig.isSecondPortfolioOption());
        this.thirdCheckbox.setSelected(this.portfolioConfig.isThirdPortfolioOption());
        super.load(presenter);
    }

    @Override
    public void save(ConfigPresenter presenter) throws ConfigException
    {
        this.portfolioConfig.setFirstPortfolioOption(this.firstCheckbox.isSelected());
        this.portfolioConfig.setSecondPortfolioOption(this.secondCheckbox.isSelected());
        this.portfolioConfig.setThirdPortfolioOption(this.thirdCheckbox.isSelected());
        super.save(presenter);
    }
    
}
