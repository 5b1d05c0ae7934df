/*
 * Swing panel that edits one ticker's order defaults, split into collapsible sections whose
 * contents are dedicated field panels. apply copies an OrderDefault into every field panel under
 * the applying flag. It then recomputes which sections show, whether the empty-state message
 * replaces them, and runs each section's enabler. validateInput, buildOrderDefault and storeInto
 * go the other way: they write the field panels into a fresh OrderDefault made for the current
 * link. Three exclusive toggles pick which fields show. Per-sec-type collapsed states and the
 * remembered toggle survive across links, and static package-level accessors give the helper
 * listener and regulator classes the panel's private state.
 */
package feature.configure.order;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

import jclient.ClientContext;

import jfix.Contract2;

import ji18n.Language;

import belvalio.OrderDefault;
import belvalio.OrderDefaultLink;

import jtable.basic.MiscCellEditor;

import veldaren.ToggleMarker;
import veldaren.plaf.ArrowButton;

import jutils.Log;

import trader.common.PanelFactory;
import trader.common.ScanException;
import trader.common.tag.DefaultLocationTag;
import trader.common.tag.Tag;
import trader.common.tag.TagLabel;

import feature.selector.SelectorTypes;

/**
 * Contains set of controls to configure ticker specific DefaultSettings
 */
public class TickerOrderConfigPanel extends JPanel
{
	/**
	 * Passed as the title key to every CollapsibleSection built in the constructor.
	 */
	public static final String titleKey = "Configure_ticker_and_order";
	
	/**
	 * Every call returns the shared ClientContext instance, so permissions, features and limited
	 * mode are read live rather than cached here.
	 */
	private ClientContext getSettings()
	{
		return ClientContext.getInstance();
	}

	/**
	 * Each field panel below is the content of exactly one section; apply loads each one from an
	 * OrderDefault and storeInto writes each one back.
	 */
	private final feature.configure.order.OrderTypePanel orderActions;
    private final feature.configure.order.PriceFieldsPanel priceFields;
    private final SideSelectorPanel sideSelector;
    private final SizeFieldsPanel sizeFields;
    private final StopFieldsPanel stopFields;
    private final feature.configure.order.TimeInForcePanel timeFields;
    private final OrderPanel flagFields;
    private final ExtraFieldsPanel extraFields;
    private final feature.configure.data_holders.DataHolderPanel dataHolder;
    /**
     * Null until the first apply; the null checks in isShare, isCombo, isAlgoAvailable,
     * saveCollapsedStates and applyEnablers cover that window.
     */
    private OrderDefaultLink link;	
    /**
     * Null when the permissions checked at construction do not allow algo, and then algoSection
     * and algoLink are null too; every use is null-checked.
     */
    private feature.configure.order.algo.AlgoSettingsPanel algoSettings;
	
    private final feature.ui.CollapsibleSection modelSection;
	private final feature.ui.CollapsibleSection priceSection;
	private final feature.ui.CollapsibleSection quantitySection;
	private final feature.ui.CollapsibleSection limitSection;
	private final feature.ui.CollapsibleSection timeSection;
	private final feature.ui.CollapsibleSection expirySection;
	private final feature.ui.CollapsibleSection flagsSection;
	private final feature.ui.CollapsibleSection extrasSection;
	private final feature.ui.CollapsibleSection algoSection;
	private final feature.ui.CollapsibleSection generalSection;
	
	/**
	 * Holds either the general section itself or, for non-share links, only its content under a
	 * plain GENERAL border; updateSectionVisibility rebuilds it on every apply.
	 */
	private final JPanel sectionWrapper = new JPanel(new BorderLayout());
	private final feature.ui.SectionList sectionList = new feature.ui.SectionList();
	/**
	 * Shown in place of sectionList when updateEmptyState finds no visible section.
	 */
	private final JPanel emptyStatePanel = new JPanel(new BorderLayout());

	/**
	 * Regulators that tie section visibility to selector features; algoLink is null when there is
	 * no algo section.
	 */
	private final feature.ui.SectionVisibilityRegulator algoLink;
	private final feature.ui.SectionVisibilityRegulator limitLink;
	private final feature.ui.SectionVisibilityRegulator timeLink;
	
	/**
	 * Maps sec type followed by a section key to a Boolean collapsed flag, so every link of one
	 * sec type shares its collapsed states.
	 */
	private final Map visibilityCache = new HashMap();
	
	/**
	 * True only while updateSelection changes the toggles; exposed to helpers through isUpdating.
	 */
	private boolean updating;
	private final JToggleButton overridenOnlyToggle = new ToggleMarker("Overriden_fields_only");
	private final JToggleButton enabledFieldsToggle = new ToggleMarker("All_enabled_fields");
	private final JToggleButton allPossibleToggle = new ToggleMarker("All_possible_fields");	
	/**
	 * Remembered display mode, reused by updateSelection for null, multiple or blank-symbol links;
	 * it starts as ENABLED to match the toggle selected in createTopPanel.
	 */
	private ShowSelection showSelection = ShowSelection.ENABLED;
	/**
	 * True only while apply runs; helpers read it through isApplying and may change it through
	 * setApplying.
	 */
	private boolean applying;
	
	public TickerOrderConfigPanel()
	{
		dataHolder = new feature.configure.data_holders.DataHolderPanel();
		orderActions = new feature.configure.order.OrderTypePanel();
		priceFields = new feature.configure.order.PriceFieldsPanel();
		sideSelector = new SideSelectorPanel();
		sizeFields = new SizeFieldsPanel();
		stopFields = new StopFieldsPanel();
		timeFields = new feature.configure.order.TimeInForcePanel();
		flagFields = new OrderPanel();
		extraFields = new ExtraFieldsPanel();
		
		// Algo support is decided once here; a later change in permissions does not add or remove
		// the algo section.
		algoSettings = getSettings().getPermissions().allowsAlgo() ? new feature.configure.order.algo.AlgoSettingsPanel() : null;
		if (algoSettings != null)
        {
            // The algo panel works off the same order type model that the order type panel edits.
            algoSettings.setOrderTypeModel(orderActions.getOrderTypeModel());
        }

        // Edits to either price field reach listener objects that hold this panel and so can use
        // the static accessors at the end of the class.
        priceFields.getPrimaryField().getDocument().addDocumentListener(new PriceFieldListener(this));
        priceFields.getSecondaryField().getDocument().addDocumentListener(new SecondaryPriceFieldListener(this));


        orderActions.bind(sideSelector.getPrimaryControl());
        sideSelector.getPrimaryControl().addActionListener(orderActions.getActionListener());
		// The check is made with a null OrderDefault, so whether the secondary side control feeds
		// the order actions does not depend on any loaded default.
		if(SideSelectorPanel.supportsSecondary((OrderDefault) null))
		{
			sideSelector.getSecondaryControl().addActionListener(orderActions.getActionListener());		
		}
		
		sideSelector.addSelectionListener(new SideSelectionListener(this));		
		
		// The time-in-force, date and time controls are wired to the order actions just like the
		// side control above.
		timeFields.addControlListener(orderActions.getActionListener());
		orderActions.bind(timeFields.getTifControl());
		orderActions.bindDateControl(timeFields.getDateControl());
        orderActions.bindTimeControl(timeFields.getTimeControl());

        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		
        // Each section gets its location tag, the shared title key, its content panel and a
        // SectionEnabler for that panel; applyEnablers later casts getEnabler() back to
        // SectionEnabler.
        modelSection = new feature.ui.CollapsibleSection(DefaultLocationTag.MODEL, titleKey, orderActions, new SectionEnabler(this, orderActions));
		priceSection = new feature.ui.CollapsibleSection(DefaultLocationTag.PRICE, titleKey, priceFields, new SectionEnabler(this, priceFields));
		quantitySection = new feature.ui.CollapsibleSection(DefaultLocationTag.QUANTITY, titleKey, sideSelector, new SectionEnabler(this, sideSelector));
		limitSection = new feature.ui.CollapsibleSection(DefaultLocationTag.LIMIT, titleKey, sizeFields, new SectionEnabler(this, sizeFields));
		timeSection = new feature.ui.CollapsibleSection(DefaultLocationTag.TIME, titleKey, stopFields, new SectionEnabler(this, stopFields));
		expirySection = new feature.ui.CollapsibleSection(DefaultLocationTag.EXPIRY, titleKey, timeFields, new SectionEnabler(this, timeFields));
		flagsSection = new feature.ui.CollapsibleSection(DefaultLocationTag.FLAGS, titleKey, flagFields, new SectionEnabler(this, flagFields));
		extrasSection = new feature.ui.CollapsibleSection(DefaultLocationTag.EXTRAS, titleKey, extraFields, new SectionEnabler(this, extraFields));
		algoSection = algoSettings != null ? 
				new feature.ui.CollapsibleSection(DefaultLocationTag.ALGO, titleKey, algoSettings, new SectionEnabler(this, algoSettings)) :
					null;

		// Unlike the others, the general section is built with an extra false argument.
		generalSection = new feature.ui.CollapsibleSection(DefaultLocationTag.GENERAL, titleKey, false, dataHolder, new SectionEnabler(this, dataHolder));
        // The general section lives in sectionWrapper rather than directly in sectionList, so that
        // updateSectionVisibility can swap the section for its bare content.
        sectionWrapper.add(generalSection);

        algoLink = algoSection != null ? new AlgoSectionRegulator(this, algoSection) : null;
        limitLink = new SizeSectionRegulator(this, limitSection);
        timeLink = new StopSectionRegulator(this, timeSection);
        
		// The same translated text is given to every section, including the optional algo section.
		final String modifiedMessage = Language.translate("Order_Defaults_modified");
		modelSection.setModifiedText(modifiedMessage);
		priceSection.setModifiedText(modifiedMessage);
		quantitySection.setModifiedText(modifiedMessage);
		limitSection.setModifiedText(modifiedMessage);
		timeSection.setModifiedText(modifiedMessage);
		expirySection.setModifiedText(modifiedMessage);
		flagsSection.setModifiedText(modifiedMessage);
		extrasSection.setModifiedText(modifiedMessage);
		if (algoSection != null)
		{
			algoSection.setModifiedText(modifiedMessage);
		}
		generalSection.setModifiedText(modifiedMessage);
		
		// Sections display in the order they are added: extras comes right after quantity, and the
		// wrapper holding the general section comes last.
		sectionList.addSection(modelSection);
		sectionList.addSection(priceSection);
		sectionList.addSection(quantitySection);
		sectionList.addSection(extrasSection);
		sectionList.addSection(limitSection);
		sectionList.addSection(timeSection);
		sectionList.addSection(expirySection);
		sectionList.addSection(flagsSection);
		if (algoSection != null)
		{
			sectionList.addSection(algoSection);
		}
		sectionList.addSection(sectionWrapper);
		
        doLayout();
        
        // The panel stacks a strut, the toolbar, the section list, the empty-state panel and a
        // closing strut; both the list and the empty panel are added, and updateEmptyState keeps
        // only one of them visible.
        add(Box.createVerticalStrut(12));
		add(createTopPanel());
		add(Box.createVerticalStrut(12));
		add(sectionList);
		buildEmptyStatePanel();
		add(emptyStatePanel);
		add(Box.createVerticalStrut(8));
        
        // In limited mode the algo and limit regulators are not registered; the time regulator is
        // registered under LIMITS_FEATURE in every mode.
        if(!getSettings().isLimitedMode())
        {
            if (algoLink != null)
            {
                sectionList.getRegulators().register(SelectorTypes.ALGO_FEATURE, algoLink);
            }
            sectionList.getRegulators().register(SelectorTypes.LIMITS_FEATURE, limitLink);
        }
        sectionList.getRegulators().register(SelectorTypes.LIMITS_FEATURE, timeLink);

        
	}

	/**
	 * Panel shown when no section is visible
	 */
	private void buildEmptyStatePanel()
	{
		// Vertical glue above and below, and horizontal glue on both sides, center the bold italic
		// 18-point message in whatever space the panel has.
		JPanel holder = new JPanel();
		holder.setLayout(new BoxLayout(holder, BoxLayout.PAGE_AXIS));
		TagLabel noFeaturesActiveLabel = new TagLabel("There_are_no_settings_to_display");
		noFeaturesActiveLabel.setFont(noFeaturesActiveLabel.getFont().deriveFont(Font.BOLD | Font.ITALIC, 18.0F));
		JPanel panelHolder = PanelFactory.createBoxPanel(2);
		panelHolder.add(Box.createHorizontalGlue());
		panelHolder.add(noFeaturesActiveLabel);
		panelHolder.add(Box.createHorizontalGlue());
		holder.add(Box.createVerticalGlue());
		holder.add(panelHolder);
		holder.add(Box.createVerticalGlue());
		
		emptyStatePanel.add(holder);		
	}
    
    /**
     * False only in the "All enabled fields" mode; both other toggles count as an extended
     * selection.
     */
    private boolean isExtendedSelection()
    {
    	return overridenOnlyToggle.isSelected() || allPossibleToggle.isSelected();
    }
    
    private boolean isOverridenOnly()
    {
    	return overridenOnlyToggle.isSelected();
    }
    

	private JPanel createTopPanel()
	{
		// Both arrow buttons call listeners that hold this panel, and each takes its tooltip and
		// component name from the same Tag.
		JButton expandAllButton = new ArrowButton(5, new Dimension(11, 11));
		expandAllButton.addActionListener(new ExpandAllListener(this));
		Tag t = new Tag("Expand_all_sections");
		expandAllButton.setToolTipText(t.text());
		t.assignDefaultName((Component) expandAllButton);
				
		JButton collapseAllButton = new ArrowButton(3, new Dimension(11, 11));
		collapseAllButton.addActionListener(new CollapseAllListener(this));
		t = new Tag("Collapse_all_sections");
		collapseAllButton.setToolTipText(t.text());
		t.assignDefaultName((Component) collapseAllButton);		

		// The button group makes the three toggles exclusive; the enabled-fields toggle starts
		// selected, matching the initial showSelection.
		ButtonGroup buttonGroup = new ButtonGroup();
		buttonGroup.add(overridenOnlyToggle);
		buttonGroup.add(enabledFieldsToggle);
		buttonGroup.add(allPossibleToggle);
		
		enabledFieldsToggle.setSelected(true);    

		overridenOnlyToggle.setToolTipText(Language.translate("Overriden_fields_tooltip"));
		enabledFieldsToggle.setToolTipText(Language.translate("Show_all_fields_that_are_feature_enabled"));
		allPossibleToggle.setToolTipText(Language.translate("Show_all_fields_including_fields_for_disabled_features"));
		
		// One listener serves all three toggles.
		ShowSelectionListener toggleButtonListener = new ShowSelectionListener(this);
		overridenOnlyToggle.addActionListener(toggleButtonListener);
		enabledFieldsToggle.addActionListener(toggleButtonListener);
		allPossibleToggle.addActionListener(toggleButtonListener);
		
		JPanel topContainer = PanelFactory.createBoxPanel(2);
		topContainer.add(Box.createHorizontalStrut(6));
		topContainer.add(expandAllButton);
		topContainer.add(Box.createHorizontalStrut(5));
		topContainer.add(collapseAllButton);
		topContainer.add(Box.createHorizontalStrut(30));
		topContainer.add(new TagLabel(DefaultLocationTag.SHOW_FIELDS));
		topContainer.add(Box.createHorizontalStrut(6));
		topContainer.add(overridenOnlyToggle);
		topContainer.add(Box.createHorizontalStrut(3));
		topContainer.add(enabledFieldsToggle);
		topContainer.add(Box.createHorizontalStrut(3));
		topContainer.add(allPossibleToggle);
		topContainer.add(Box.createHorizontalGlue());
		
		return topContainer;
	}    
	
	/**
	 * Reset all sections.
	 */
	public void resetSections()
	{
		// Resets the section list and then, when it exists, the algo panel.
		sectionList.resetSections();
		if (algoSettings != null)
		{
			algoSettings.reset();
		}
	}
	
	
	/**
	 * Return true if share contract
	 */
	private boolean isShare()
	{
		return isShare(link);
	}

	/**
	 * Return true if share Contract
	 */
	static boolean isShare(OrderDefaultLink link)
	{
		if (link == null)
		{
			return false;
		}
		if (link.getContract() == Contract2.NONE)
		{
			return false;
		}
		return link.isShare();
	}	

	/**
	 * @return true for option like contracts
	 */
	private boolean isOptionLike()
	{
		if (link == null)
		{
			return false;
		}
		Contract2 contract = link.getContract();
		if (contract == null)
		{
			return false;
		}
		return contract.isOptionLike();
	}
	
	/**
	 * True for combo contracts
	 */
	private boolean isCombo()
	{
		return link == null ? false :
			"COMB".equals(link.getTicker().getSecType());
	}
	
	/**
	 * True when the algo section applies to the current link
	 */
	private boolean isAlgoAvailable()
	{
		Contract2 contract = link == null ? null : 
				link.getContract();
		
		if (contract == null)
		{
			return false;
		}
		return contract.supportsAlgo() && !link.isMultiple() && !getSettings().isLimitedMode();
	}
	
	/**
	 * True when algo related flags are shown for the current link
	 */
	private boolean showsAlgoFlags()
	{
		return !isAlgoAvailable() ? false :
			link == null ? false :
			link.getTicker().isGeneric() ? false :
			getSettings().isFeatureSelected(SelectorTypes.ALGO_FEATURE) ? true :
			isExtendedSelection() ? true : 
			false;
	}

	/**
	 * link and od must be non-null. The collapsed states are saved under the old link's sec type
	 * before this.link is replaced, then restored under the new one. For example, switching from
	 * an STK link to an OPT link stores the STK states and reloads the OPT ones.
	 */
	public void apply(OrderDefaultLink link, OrderDefault od)
	{
		applying = true;
		// The overridden-only mode is not offered for multiple links.
		overridenOnlyToggle.setVisible(!link.isMultiple());
		// The display-mode and source flags go onto od before the field panels load, so the panels
		// see them while loading.
		od.setShowExtended(isExtendedSelection());
		od.setOverriddenOnly(isOverridenOnly());
		od.setMultiple(link.isMultiple());
		od.setSource(link.getSource());
		saveCollapsedStates();
		this.link = link;
		restoreCollapsedStates();

        orderActions.load(od);

		boolean marketDataAvailable = link.getMarketData().isAvailable();
		priceFields.load(od, marketDataAvailable, isOptionLike());
		sideSelector.load(od, isShare(), isOptionLike());
		sizeFields.load(od, isShare(), isOptionLike());
		stopFields.load(od, isOptionLike());
		timeFields.load(od, isShare());
		flagFields.loadOrder(od, showsAlgoFlags());

		extraFields.load(od);

		// The algo panel is loaded only when algo applies to the new link, so otherwise it keeps
		// its previous contents.
		if (algoSettings != null && isAlgoAvailable())
		{
			algoSettings.load(od);
		}

		dataHolder.load(od);
		// Visibility is computed after loading, because each panel's visibleFieldCount depends on
		// what it just loaded; enablers run last, over the final layout.
		updateSectionVisibility(link);
		updateEmptyState();
		
		applyEnablers(od);
		
        applying = false;
	}

	private void updateEmptyState()
	{
		// The array includes algoSection, which may be null, hence the null check; any single
		// visible section is enough to show the list.
		feature.ui.CollapsibleSection[] sections = new feature.ui.CollapsibleSection[]{modelSection, priceSection, quantitySection, limitSection, timeSection, expirySection, generalSection, flagsSection, extrasSection, algoSection};
		boolean sectionsVisible = false;
		for (feature.ui.CollapsibleSection section : sections)
		{
			if (section != null && section.isVisible())
			{
				sectionsVisible = true;
				break;
			}
		}
		sectionList.setVisible(sectionsVisible);
		emptyStatePanel.setVisible(!sectionsVisible);
	}
	/**
	 * Every section is first made visible and then each one is recomputed; a condition is checked
	 * only while the earlier ones still hold. Regulators are updated before and refreshed after
	 * the pass.
	 */
	private void updateSectionVisibility(OrderDefaultLink link)
	{
		//reset visibility of section
		updateRegulators();
        for(feature.ui.CollapsibleSection s : sectionList.getSections())
        {
        	s.setVisible(true);
        }
        generalSection.setVisible(true);
        
        // contract is false for the NONE contract; regulatedFlow is false in limited mode.
        boolean contract = link.getContract() != Contract2.NONE;
        boolean regulatedFlow = !getSettings().isLimitedMode();
        
        // A setter is called only when the computed value differs from the current one.
        boolean modelVisible = contract;
        if(modelVisible)
        {
            modelVisible = orderActions.visibleFieldCount() > 0;
        }
        if(modelSection.isVisible() != modelVisible)
        {
            modelSection.setVisible(modelVisible);
        }
        //price
        boolean priceVisible = regulatedFlow;
        if(priceVisible)
        {
            priceVisible = priceFields.visibleFieldCount() > 0;
        }
        if(priceSection.isVisible() != priceVisible)
        {
        	priceSection.setVisible(priceVisible);
        }
        //quantity
        boolean quantityVisible = regulatedFlow;
        if(quantityVisible)
        {
            quantityVisible = contract;
        }
        if(quantityVisible)
        {
            quantityVisible = sideSelector.visibleFieldCount() > 0;
        }
        if(quantitySection.isVisible() != quantityVisible)
        {
        	quantitySection.setVisible(quantityVisible);
        }
        //limit
        boolean limitVisible = regulatedFlow;
        if(limitVisible)
        {
            limitVisible = contract;
        }
        if(limitVisible)
        {
            limitVisible = sizeFields.visibleFieldCount() > 0;
        }
        if(limitVisible)
        {
            limitVisible = !isSideOverriding();
        }
        if(this.limitSection.isVisible() != limitVisible)
        {
        	this.limitSection.setVisible(limitVisible);
        }

        // The time section, whose content is the stop fields, uses the same four conditions as the
        // limit section.
        boolean tickerModelVisible = regulatedFlow;
        if(tickerModelVisible)
        {
            tickerModelVisible = contract;
        }
        if(tickerModelVisible)
        {
            tickerModelVisible = stopFields.visibleFieldCount() > 0;
        }
        if(tickerModelVisible)
        {
            tickerModelVisible = !isSideOverriding();
        }
        if(timeSection.isVisible() != tickerModelVisible)
        {
        	timeSection.setVisible(tickerModelVisible);
        }
        //expiry
        boolean expiryVisible = contract;
        if(expiryVisible)
        {
            expiryVisible = timeFields.visibleFieldCount() > 0;
        }
        if(expirySection.isVisible() != expiryVisible)
        {
        	expirySection.setVisible(expiryVisible);
        }

        //general
        boolean extrasVisible = regulatedFlow;
        if(extrasVisible)
        {
            extrasVisible = contract;
        }
        if(extrasVisible)
        {
            extrasVisible = !link.getTicker().isGeneric();
        }
        if(extrasVisible)
        {
            extrasVisible = !link.isMultiple();
        }
        if(extrasVisible)
        {
            extrasVisible = dataHolder.visibleFieldCount() > 0;
        }
        if(generalSection.isVisible() != extrasVisible)
        {
        	generalSection.setVisible(extrasVisible);
        }

        //flags
        boolean flagsVisible = !link.getTicker().isGeneric();
        if(flagsVisible)
        {
            flagsVisible = flagFields.getRowCount() > 0;
        }
        if(flagsSection.isVisible() != flagsVisible)
        {
        	flagsSection.setVisible(flagsVisible);
        }
        //extras
        boolean algoVisible = isCombo();
        if(algoVisible)
        {
            algoVisible = extraFields.visibleFieldCount() > 0;
        }
        if(extrasSection.isVisible() != algoVisible)
        {
        	extrasSection.setVisible(algoVisible);
        }
        // For a non-share link every listed section except the general one is hidden, overriding
        // the results above. The general content then sits directly in the wrapper under a GENERAL
        // border, with no collapsible header.
        sectionWrapper.removeAll();
        //one big general section for non-shares
        if(!link.isShare())
        {
            for(feature.ui.CollapsibleSection s : sectionList.getSections())
            {
                if(s != generalSection)
                {
                    s.setVisible(false);
                }
            }
            sectionWrapper.add(generalSection.getContent(), "Center");
            sectionWrapper.setBorder(DefaultLocationTag.GENERAL.createBorder());
            generalSection.getContent().setVisible(true);
        }
        else
        {
            sectionWrapper.setBorder(null);
            // The content is detached and re-added so that, after an earlier non-share pass moved
            // it into the wrapper, it ends up inside generalSection again.
            generalSection.remove(generalSection.getContent());
            sectionWrapper.add(generalSection, "Center");
            generalSection.add(generalSection.getContent(), "Center");
        }
        if (algoSection != null)
        {
            // This runs after the non-share block, so the algo section's final visibility depends
            // only on algo availability and its field count, even for non-share links.
            boolean algoSectionVisible = isAlgoAvailable();
            if (algoSectionVisible)
            {
                algoSectionVisible = algoSettings.visibleFieldCount() > 0;
            }
            algoSection.setVisible(algoSectionVisible);
        }
        sectionList.getRegulators().refresh();
	}
    

    
    /**
     * @return true if the side selector hides the limit and time sections
     */
    private boolean isSideOverriding()
    {
		// Delegates to the side selector; when true, updateSectionVisibility hides both the limit
		// and time sections.
		return sideSelector.isOverriding();
	}
	/**
     * Reflect current settings regarding visibility in corresponding sections
     */
    private void updateRegulators()
    {
    	// The limit and time regulators both follow LIMITS_FEATURE; the algo regulator follows
    	// ALGO_FEATURE.
    	if (algoLink != null)
    	{
    		algoLink.setFeatureEnabled(getSettings().getFeatures().isEnabled(SelectorTypes.ALGO_FEATURE));
    	}
        limitLink.setFeatureEnabled(getSettings().getFeatures().isEnabled(SelectorTypes.LIMITS_FEATURE));
        timeLink.setFeatureEnabled(getSettings().getFeatures().isEnabled(SelectorTypes.LIMITS_FEATURE));
    }
    
    /**
     * Save collapsed state of current link
     */
    private void saveCollapsedStates()
    {
    	// Nothing is saved before the first apply. Keys are the sec type followed by the section
    	// key; for sec type OPT, for example, the price section's state is stored under OPT
    	// followed by the price section's key.
    	if (link == null)
    	{
    		return;
    	}
    	String ns = link.getTicker().getSecType();
    	
		visibilityCache.put(ns + modelSection.getKey(), new Boolean(modelSection.isCollapsed()));
		visibilityCache.put(ns + priceSection.getKey(), new Boolean(priceSection.isCollapsed()));
		visibilityCache.put(ns + quantitySection.getKey(), new Boolean(quantitySection.isCollapsed()));
		visibilityCache.put(ns + limitSection.getKey(), new Boolean(limitSection.isCollapsed()));
		visibilityCache.put(ns + timeSection.getKey(), new Boolean(timeSection.isCollapsed()));
		visibilityCache.put(ns + expirySection.getKey(), new Boolean(expirySection.isCollapsed()));
		visibilityCache.put(ns + flagsSection.getKey(), new Boolean(flagsSection.isCollapsed()));
		visibilityCache.put(ns + extrasSection.getKey(), new Boolean(extrasSection.isCollapsed()));
		if (algoSection != null)
		{
			visibilityCache.put(ns + algoSection.getKey(), new Boolean(algoSection.isCollapsed()));
		}
		visibilityCache.put(ns + generalSection.getKey(), new Boolean(generalSection.isCollapsed()));
    }
    
    /**
     * Restore collapsed state of current link
     */
    private void restoreCollapsedStates()
    {
    	// Keys never saved fall back to the default in isCollapsed.
    	if (link == null)
    	{
    		return;
    	}
    	String ns = link.getTicker().getSecType();
		modelSection.setCollapsed(isCollapsed(ns + modelSection.getKey()));
		priceSection.setCollapsed(isCollapsed(ns + priceSection.getKey()));
		quantitySection.setCollapsed(isCollapsed(ns + quantitySection.getKey()));
		limitSection.setCollapsed(isCollapsed(ns + limitSection.getKey()));
		timeSection.setCollapsed(isCollapsed(ns + timeSection.getKey()));
		expirySection.setCollapsed(isCollapsed(ns + expirySection.getKey()));
		flagsSection.setCollapsed(isCollapsed(ns + flagsSection.getKey()));
		extrasSection.setCollapsed(isCollapsed(ns + extrasSection.getKey()));
		if (algoSection != null)
		{
			algoSection.setCollapsed(isCollapsed(ns + algoSection.getKey()));
		}
		generalSection.setCollapsed(isCollapsed(ns + generalSection.getKey()));
    }    

    /**
     * The general section is collapsed or expanded only when its content is currently inside it,
     * as it is for share links; in the non-share layout it is left alone.
     */
    private void setAllCollapsed(boolean collapse)
    {
		modelSection.setCollapsed(collapse);
		priceSection.setCollapsed(collapse);
		quantitySection.setCollapsed(collapse);
		limitSection.setCollapsed(collapse);
		timeSection.setCollapsed(collapse);
		expirySection.setCollapsed(collapse);
		flagsSection.setCollapsed(collapse);
		extrasSection.setCollapsed(collapse);
		if (algoSection != null)
		{
			algoSection.setCollapsed(collapse);
		}
		
		if (generalSection.getContent().getParent() == generalSection)
		{
			generalSection.setCollapsed(collapse);
		}
    }
    
    /**
     * Applies the section enablers; the algo section only when it applies.
     */
    private void applyEnablers(OrderDefault od)
    {
    	// Nothing runs before the first apply. The algo enabler runs only when ALGO_FEATURE is
    	// enabled or an extended mode is on, the algo section exists and algo applies to the link.
    	if (link == null)
    	{
    		return;
    	}
    	
        ((SectionEnabler) modelSection.getEnabler()).apply();
        ((SectionEnabler) priceSection.getEnabler()).apply();
        ((SectionEnabler) quantitySection.getEnabler()).apply();
        ((SectionEnabler) limitSection.getEnabler()).apply();
        ((SectionEnabler) timeSection.getEnabler()).apply();
        ((SectionEnabler) expirySection.getEnabler()).apply();
        ((SectionEnabler) flagsSection.getEnabler()).apply();
        ((SectionEnabler) extrasSection.getEnabler()).apply();
        ((SectionEnabler) generalSection.getEnabler()).apply();

        if (!getSettings().getFeatures().isEnabled(SelectorTypes.ALGO_FEATURE) && !isExtendedSelection())
        {
        	return;
        }
        if (algoSection == null)
        {
        	return;
        }
        if (!isAlgoAvailable()) 
        {
        	return;
        }
        ((SectionEnabler) algoSection.getEnabler()).apply();

    }
    
    /**
     * An unsaved key gives collapsed, except keys ending with the general section's key, which
     * give expanded. So a sec type seen for the first time shows only the general section open.
     */
    private boolean isCollapsed(String collapsedStateKey)
    {
    	Boolean b = (Boolean)visibilityCache.get(collapsedStateKey);
    	return b == null ? collapsedStateKey.endsWith(generalSection.getKey()) == false :
    		b.booleanValue();
    }
		
	/**
	 * Any open table cell edit is committed first; a NumberFormatException there is logged and
	 * fails validation. The values are then checked by storing them into a throwaway OrderDefault.
	 */
	public boolean validateInput()
	{
		try
		{
			MiscCellEditor.activeEditor.stopCellEditing();
		}
		catch (NumberFormatException e)
		{
			Log.error(e);
			return false;
		}
		return storeInto(createOrderDefault());
	}	

	/**
	 * Needs a current link; the new default takes the link's ticker and its symbol.
	 */
	private OrderDefault createOrderDefault()
	{
		return OrderDefault.create(link.getTicker(), link.getTicker().getSymbol());
	}
	
	/**
	 * Build order default based on current setting
	 */
	public OrderDefault buildOrderDefault()
	{
		// The storeInto result is not checked: od is returned whether or not storing succeeded,
		// with the enablers applied afterwards.
		OrderDefault od = createOrderDefault();
		storeInto(od);
		applyEnablers(od);
		return od;
	}
	
	/**
	 * 
	 * @return true if all items succesfully assigned to od. false otherwise
	 */
	private boolean storeInto(OrderDefault od)
	{
		// Time fields are stored first, and a false result stops before any other panel writes. A
		// ScanException from any later store is reported and gives false, and whatever was written
		// before it stays in od.
		try
		{
	        if(!timeFields.store(od))
	        {
	            return false;
	        }
	        orderActions.store(od);
			priceFields.store(od);
			sideSelector.store(od);
			sizeFields.store(od);
			stopFields.store(od);
			flagFields.storeOrder(od);
			dataHolder.store(od);			
			
			// Here the flag only records whether algo applies. In both branches the extras are
			// stored only for combo links, and algo settings only when the algo panel exists and
			// is available.
			boolean isRegulatedFlow = true;
			if (algoSettings != null)
			{
				boolean isComb;
				isRegulatedFlow = isAlgoAvailable();
				if (isRegulatedFlow)
				{
					algoSettings.store(od);
				}
				isComb = isCombo();
				if (isComb)
				{
					extraFields.store(od);
				}
			}
			else 
			{
		        boolean isComb = isCombo();
		        if (isComb)
		        {
			        extraFields.store(od);
		        }
			}			
			return true;
		}
		catch (ScanException e)
		{
			e.report();
			return false;
		}
	}
	
	public OrderDefaultLink getLink()
	{
		return link;
	}
	
	/**
     * Remembers the current field selection for a single link with a blank symbol
     * @param link
     */
    public void rememberSelection(OrderDefaultLink link)
    {
    	// The current mode is remembered only for a single link whose symbol is blank.
    	if (Log.isBlank(link.getTicker().getSymbol()) && !link.isMultiple())
    	{
	    	showSelection = currentSelection();
    	}
    }
    
    /**
     * Overridden-only is checked first and all-possible next; any other state counts as ENABLED.
     */
    private ShowSelection currentSelection()
    {
    	if (overridenOnlyToggle.isSelected())
    	{
    		return ShowSelection.OVERRIDEN;
    	}
    	if (allPossibleToggle.isSelected())
    	{
    		return ShowSelection.ALL_POSSIBLE;
    	}
    	return ShowSelection.ENABLED;
    }
    
	/**
	 * Selecting one grouped toggle deselects the others; any value other than OVERRIDEN or
	 * ALL_POSSIBLE selects the enabled-fields toggle.
	 */
	private void selectToggle(ShowSelection selection)
	{
		switch (selection)
		{
		case OVERRIDEN:
		{
			overridenOnlyToggle.setSelected(true);
			break;
		}
		case ALL_POSSIBLE:
		{
			allPossibleToggle.setSelected(true);
			break;
		}
		case ENABLED:
		default:
		{
			enabledFieldsToggle.setSelected(true);
		}
		}
	}

	/**
	 * A single link with a symbol gets ENABLED the first time it is seen, and its new flag is
	 * cleared so that later calls give OVERRIDEN. Null, multiple and blank-symbol links get the
	 * remembered showSelection. The updating flag lets listeners reading isUpdating tell that the
	 * change came from here.
	 */
	public void updateSelection(OrderDefaultLink link)
	{
    	updating = true;
    	ShowSelection newSelection = null;

    	if (link != null)
    	{
			if (!link.isMultiple())
			{
				if (Log.isNotBlank(link.getTicker().getSymbol()))
				{
					if (link.isNew())
					{
						newSelection = ShowSelection.ENABLED;
						link.setNew(false);
					}
					else
					{
						newSelection = ShowSelection.OVERRIDEN;
					}
				}
				else
				{
					newSelection = showSelection;
				}
			}
			else
			{
				newSelection = showSelection;
			}
    	}
    	else
    	{
    		newSelection = showSelection;
    	}
    	selectToggle(newSelection);
    	updating = false;
	}
	
	public void collapseAll()
	{
		setAllCollapsed(true);
	}

	/**
	 * These package-level static accessors give helper classes such as the listeners, enablers and
	 * regulators access to the panel's private fields and methods.
	 */
	static feature.configure.order.PriceFieldsPanel priceFieldsOf(TickerOrderConfigPanel panel)
	{
		return panel.priceFields;
	}

	static OrderPanel flagFieldsOf(TickerOrderConfigPanel panel)
	{
		return panel.flagFields;
	}

	static boolean isApplying(TickerOrderConfigPanel panel)
	{
		return panel.applying;
	}

	static ClientContext settingsOf(TickerOrderConfigPanel panel)
	{
		return panel.getSettings();
	}

	/**
	 * Sets the panel's applying flag and returns the value it was given.
	 */
	static boolean setApplying(TickerOrderConfigPanel panel, boolean applying)
	{
		panel.applying = applying;
		return applying;
	}

	static boolean algoAvailable(TickerOrderConfigPanel panel)
	{
		return panel.isAlgoAvailable();
	}

	static boolean extendedSelection(TickerOrderConfigPanel panel)
	{
		return panel.isExtendedSelection();
	}

	static feature.configure.order.algo.AlgoSettingsPanel algoSettingsOf(TickerOrderConfigPanel panel)
	{
		return panel.algoSettings;
	}

	static SizeFieldsPanel sizeFieldsOf(TickerOrderConfigPanel panel)
	{
		return panel.sizeFields;
	}

	static boolean sideOverriding(TickerOrderConfigPanel panel)
	{
		return panel.isSideOverriding();
	}

	static StopFieldsPanel stopFieldsOf(TickerOrderConfigPanel panel)
	{
		return panel.stopFields;
	}

	static void setSectionsCollapsed(TickerOrderConfigPanel panel, boolean collapse)
	{
		panel.setAllCollapsed(collapse);
	}

	static boolean isUpdating(TickerOrderConfigPanel panel)
	{
		return panel.updating;
	}

	static OrderDefaultLink linkOf(TickerOrderConfigPanel panel)
	{
		return panel.link;
	}
}
