package jclient.selectmenu;

import feature.selector.SelectionHolder;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JMenu;

import jclient.TradeContext;
import jclient.ClientContext;

import jfix.EntryGroup;
import jfix.ContractEntry;
import jfix.EntryKey;
import jfix.MarketFlags;
import jfix.Contract2;

import veldaren.menu.HeaderItem;
import veldaren.menu.MenuEntry;

import jutils.ListUtils;
import jutils.Log;

/**
 * Builds the contract selection menu for the given trading context.
 */
public class MenuBuilder {
  private static final String SEPARATOR = ";";
  private static final int MIN_GROUP_SIZE = 3;
  private static final Comparator FIRST_ORDER = new FutureChain();
  private static final Comparator SECOND_ORDER = new ColumnResolver();
  private static final Comparator GROUP_ORDER = new OptionLeaf();

  private static final String KEY_DIRECTED2 = "directed";
  private static final String KEY_COMBO = "combo";
  private static final String KEY_NON_MATCHING = "non-matching";
  private static final String KEY_SLB = "slb";

  public boolean isMatching() {
    return matching;
  }

  private ContractMenuFlavour flavour;
  final TradeContext context;
  private final SelectionHolder selectionHolder = new SelectionHolder();
  private final Map listsByKey = new HashMap();
  private FilterMode filter = FilterMode.DEFAULT;
  private boolean optionEnabled = true;

  private boolean comboAllowed, matching;
  
  public ContractMenuFlavour getFlavour() {
    return flavour;
  }
  
  public void setOptionEnabled(boolean b) {
    optionEnabled = b;
  }

  public void setComboAllowed(boolean comboAllowed) {
    this.comboAllowed = comboAllowed;
  }

  public void setMatching(boolean matching) {
    this.matching = matching;
  }

  public void setFilter(FilterMode filter) {
    this.filter = filter;

  }

  public void setFlavour(ContractMenuFlavour flavour) {
    this.flavour = flavour;
  }

  private ClientContext getClientContext() {
    return ClientContext.getInstance();
  }

  public MenuBuilder(TradeContext context, ContractMenuFlavour flavour) {
    this.context = context;
    this.flavour = flavour;
  }

  public void clearSelection() {
    selectionHolder.destroy();
  }

  /**
   * Rebuilds from scratch: the old selection and every key list are dropped first, so calling this
   * twice never accumulates entries from an earlier group.
   */
  public void addEntries(EntryGroup entries) {
    selectionHolder.destroy();
    listsByKey.clear();

    ContractEntry[] entryList = entries.getEntries();
    // Only the company selector narrows the input, to one smart entry per issuer name; every other
    // flavour works on the full entry array.
    if (flavour == ContractMenuFlavour.COMPANY_SELECTOR) {
      entryList = filterEntries(entryList);
    }
    List newList = new ArrayList(entryList.length);
    List legged = new ArrayList(entryList.length);
    // Splits the input by type: composite entries go to their own list and are laid out through
    // owner grouping, the rest are added one by one.
    for (ContractEntry entry : entryList) {
      if (entry.getType().isComposite()) {
        legged.add(entry);
      } else {
        newList.add(entry);
      }
    }

    // Eligible entries are pulled out of both lists and added after the rest, so the final order
    // is plain, composite, eligible plain, eligible composite.
    List firstSection = keepEligible(newList);
    List secondSection = keepEligible(legged);

    // removeAll relies on equals of ContractEntry; the isEmpty guard only skips a pass over the
    // list when there is nothing to remove.
    if (!firstSection.isEmpty()) {
      newList.removeAll(firstSection);
    }
    if (!secondSection.isEmpty()) {
      legged.removeAll(secondSection);
    }

    addEntryList(newList);
    addSection(entries, legged);
    if (!firstSection.isEmpty()) {
      addEntryList(firstSection);
    }
    if (!secondSection.isEmpty()) {
      addSection(entries, secondSection);
    }


  }

  // An entry is eligible when every key of every child is active on that child
  // and every combo key is available for it.
  private static List keepEligible(List entries) {
    List filtered = new ArrayList();
    outer:
    for (ContractEntry ce : (List<ContractEntry>) entries) {
      ContractEntry[] es = ce.getChildren().getEntries();
      for (ContractEntry e : es) {
        // Keys are a ";"-separated string, for example "a;b" gives the two names a and b, each
        // checked on its own.
        String[] typeNames = Log.split(e.getKeys(), ";");
        for (String name : typeNames) {
          if (Contract2.COMBO.equals(name)) {
            if (!new TypeComparator(e, null).isAvailable()) {
              // One failing key on any child rejects the whole parent, so the labelled continue
              // skips to the next outer entry instead of the next key.
              continue outer;
            }
          } else if (!e.getActiveKeys().contains(name)) {
            continue outer;
          }
        }
      }
      filtered.add(ce);
    }
    return filtered;
  }

  /**
   * Owner groups of at least MIN_GROUP_SIZE entries collapse into one synthetic group entry; with
   * grouping turned off in settings, every entry is listed singly.
   */
  private void addSection(EntryGroup entries, List matching) {
    // Group entries by owner
    Map groups = groupByOwner(matching);

    // Determine groups having more than a given
    // amount of entries and add separators for these
    List separators = new ArrayList();
    List tooSmall = new ArrayList();
    // groupByOwner keeps first-seen owner order, but the group entries are then re-sorted by
    // GROUP_ORDER while the small leftovers keep their input order.
    for (List group : (Collection<List>)groups.values()) {
      // With MIN_GROUP_SIZE at 3, an owner with two entries is listed flat and an owner with three
      // becomes one group.
      boolean toSmall = group.size() < MIN_GROUP_SIZE
              || !getClientContext().getSettings()
                      .isOwnerGroupingEnabled();
      if (toSmall) {
        for (ContractEntry ce : (List<ContractEntry>) group) {
          tooSmall.add(ce);
        }
      } else {
        separators.add(addGroupedEntries(entries.getName(), group));
      }
    }
    // Group entries always come before the flattened small-group entries in the menu.
    Collections.sort(separators, GROUP_ORDER);
    this.addEntryList(separators);
    addEntryList(tooSmall);
  }

  private void addEntryList(List entries) {
    for (ContractEntry ce : (List<ContractEntry>)entries) {
      addEntry(ce);
    }
  }

  /**
   * The first entry of the list supplies owner and label, so the caller must pass a non-empty
   * list; addSection only passes groups of at least MIN_GROUP_SIZE.
   */
  private ContractEntry addGroupedEntries(String contractGroup, List entries) {
    ContractEntry model = (ContractEntry)entries.get(0);
    ContractEntry group = new ContractEntry(contractGroup);
    group.setOwner(model.getOwner());
    group.setDetail(labelFor(model));
    group.setKeySet(buildKeySet(entries));
    group.setKeys(buildSeparatorKey(entries));
    group.setType(Contract2.GROUP);
    List firstSection = keepEligible(entries);
    // The group is marked active only when every member passes keepEligible; a single ineligible
    // member leaves the group key inactive.
    if (firstSection.size() == entries.size()) {
      group.getActiveKeys().add(Contract2.GROUP.getKey());
    }
    return group;
  }

  /**
   * Keys from a HashSet come out in no fixed order, and each key is followed by a separator, so
   * "a" and "b" yield "a;b;" or "b;a;". An empty list or no entries with children yields "".
   */
  private String buildSeparatorKey(List entries) {
    Set keys = new HashSet();
    for (ContractEntry ce : (List<ContractEntry>)entries) {
      // only entries with children contribute, using the keys of their first child
      if (ce.hasChildren()) {
        ce = ce.getChildren().getEntries()[0];
        Collections.addAll(keys, ce.getKeys().split(SEPARATOR));
      }
    }
    StringBuilder result = new StringBuilder();
    for (String key : (Set<String>) keys) {
      result.append(key);
      result.append(SEPARATOR);
    }
    return result.toString();
  }

  /**
   * Entries with equal EntryKey values collapse into one, so the set can be smaller than the list.
   */
  public static Set buildKeySet(List entries) {
    Set result = new HashSet(3);
    for (ContractEntry ce : (List<ContractEntry>)entries) {
      String contractType = ce.getContractType();
      String issuerName = ce.getIssuerName();
      String region = ce.getRegion();
      String issuerId = ce.getIssuerId();

      result.add(new EntryKey(ce.getKeys(), contractType, issuerName, region, issuerId));
    }
    return result;
  }

  /**
   * A null owner is a valid map key here and collects every ownerless entry into one group.
   */
  private Map groupByOwner(List entryList) {
    Map groups = new LinkedHashMap();
    for (ContractEntry entry : (List<ContractEntry>)entryList) {
      String owner = entry.getOwner();
      List subList = (List)groups.get(owner);
      if (subList == null) {
        subList = new ArrayList();
        groups.put(owner, subList);
      }
      subList.add(entry);
    }
    return groups;
  }


  /**
   * Known location owners get a fixed location label; any other owner falls back to the issuer
   * name of the model entry.
   */
  private String labelFor(ContractEntry entry) {
    if (MarketFlags.isFirstLocation(entry.getOwner())) {
      return trader.common.tag.DefaultLocationTag.FIRST_LOCATION.getText();
    }
    if (MarketFlags.isSecondLocation(entry.getOwner())) {
      return trader.common.tag.DefaultLocationTag.SECOND_LOCATION.getText();
    }
    if (MarketFlags.isThirdLocation(entry.getOwner())) {
      return trader.common.tag.DefaultLocationTag.THIRD_LOCATION.getText();
    }
    if (MarketFlags.isFourthLocation(entry.getOwner())) {
      return trader.common.tag.DefaultLocationTag.FOURTH_LOCATION.getText();
    }
    return entry.getIssuerName();
  }


  public void registerMenus() {
    getClientContext().getMenuSupport().getMenuRegistry().registerMenus(
            context, selectionHolder,
            listForKey(KEY_DIRECTED2),
            listForKey(KEY_COMBO),
            listForKey(KEY_NON_MATCHING),
            listForKey(KEY_SLB)
           );
  }

  /**
   * Lazily creates each key list, so registerMenus always hands the registry four non-null lists,
   * possibly empty.
   */
  private List listForKey(String key) {
    List result = (List)listsByKey.get(key);
    if (result == null) {
      result = new ArrayList(10);
      listsByKey.put(key, result);
    }
    return result;
  }

  public void addEntry(ContractEntry entry) {
    addEntryOptions(context.getIssuerId(), entry, new StrikeNode(this));
  }

  /**
   * The header is enabled when the entry matches the issuer; otherwise it is disabled and gets an
   * id of the form "<id>.<label>".
   */
  public static void addEntryOptions(final String issuerId, final ContractEntry entry,
                                     OrganizerContext organizerContext) {
    if (matchesFilter(issuerId, entry)) {
      organizerContext.addSectionHeader(
              true, buildLabel(issuerId, entry), null);
    } else {
      organizerContext.addSectionHeader(
              false, buildLabel(issuerId, entry), entry.getId() + "." + buildLabel(issuerId, entry));
    }

    // Composite entries never expand their children here, even when they have some; they take the
    // single-pair branch below.
    if (entry.hasChildren() && !entry.getType().isComposite()) {
      ContractEntry[] result = entry.getChildren().getEntries();
      // Legged children are sorted by FIRST_ORDER and then by SECOND_ORDER; if SECOND_ORDER is a
      // stable sort, FIRST_ORDER only breaks ties it leaves equal.
      if (entry.getType() == Contract2.LEGGED) {
        Arrays.sort(result, FIRST_ORDER);
      }
      Arrays.sort(result, SECOND_ORDER);
      for (int j = 0; j < result.length; j++) {
        // Separators go only between legged children, never before the first, and never twice in a
        // row.
        if (j > 0 && entry.getType() == Contract2.LEGGED) {
          if (!organizerContext.endsWithSeparator()) {
            organizerContext.addSeparator();
          }
        }
        organizerContext.addPair(entry, result[j]);
      }
      organizerContext.onSectionEnded();
    } else {
      // a single child stands in for its parent
      ContractEntry underlying = entry;
      // With zero or several children the entry itself is used as the underlying.
      if (entry.getChildren() != null && entry.getChildren().size() == 1) {
        underlying = entry.getChildren().getEntries()[0];
      }
      organizerContext.addPair(entry, underlying);
      organizerContext.onSectionEnded();
    }
  }

  private static boolean isHeader(Component component) {
    return component instanceof HeaderItem || component instanceof HeaderMenu;
  }

  // Keeps smart entries with at least one smart-capable child, one per issuer name.
  private ContractEntry[] filterEntries(ContractEntry[] entries) {
    List result = new ArrayList();
    Set issuerNames = new HashSet();
    for (ContractEntry entry : entries) {
      // Entries that are not smart, or have no children, are always dropped.
      if (entry.getType() != Contract2.SMART || !entry.hasChildren()) {
        continue;
      }
      ContractEntry[] children = entry.getChildren().getEntries();
      for (ContractEntry child : children) {
        // The issuer-name check stops a second smart-capable child, or a later entry with the same
        // name, from adding the entry again.
        if (child.supports(Contract2.SMART) && !issuerNames.contains(entry.getIssuerName())) {
          result.add(entry);
          issuerNames.add(entry.getIssuerName());
        }
      }
    }
    return (ContractEntry[]) result.toArray(new ContractEntry[result.size()]);
  }

  void addEntryPair(final ContractEntry entry, final ContractEntry underlying) {
    // A region the filter rejects produces no items at all for this pair.
    if (!filter.acceptsRegion(underlying.getRegion())) {
      return; // region filter
    }
    Contract2 entryType = entry.getType();

    List typeList = new ArrayList(Arrays.asList(flavour.includedTypes()));
    // Included types are tried in the order TypeComparator gives for this underlying, which sets
    // the order of the created items.
    Collections.sort(typeList, new TypeComparator(underlying, flavour));

    for (final Object aTypeList : typeList) {
      UnderlyingNode uecc;
      final Contract2 acceptedType = (Contract2)aTypeList;

      // A composite entry's node always carries the entry type as its accepted type, whatever type
      // the loop is on, so type-gated adders like addLegged only fire when both match.
      if (entryType.isComposite()) {
        uecc = new UnderlyingNode(this, entry, underlying, entryType, entryType,
                underlying.getKeys(), underlying.getActiveKeys());
      } else {
        uecc = new UnderlyingNode(this, entry, underlying, entryType, acceptedType,
                underlying.getKeys(), underlying.getActiveKeys());
      }

      if (acceptedType == Contract2.SMART) {
        if (!flavour.needOptionContract() || underlying.supports(Contract2.OPTION)) {
          addSmartItems(underlying, uecc, flavour.smartOnly(), flavour.filterDirectIfSmartPresent());
        }
      } else if (acceptedType == Contract2.NON_MATCHING) { // NON_MATCHING
        if (flavour != ContractMenuFlavour.OPTION_TRADER || underlying.supports(Contract2.OPTION)) {
          addNonMatchingEntry(underlying, uecc);
        }
      } else if (acceptedType == Contract2.LEGGED) { // LEGGED
        addLegged(underlying, uecc);
      } else if (acceptedType == Contract2.STANDARD) {
        // The directed key list is computed only when options are enabled; null means no directed
        // keys.
        addSimple(uecc, Contract2.STANDARD, underlying.getStandardKeys(false),
                optionEnabled ? underlying.getStandardKeys(true) : null);
      } else if (acceptedType == Contract2.DERIVATIVE) {
        if ((flavour != ContractMenuFlavour.OPTION_TRADER) || underlying.supports(Contract2.UNDERLYING)) {
          addSimple(uecc, Contract2.DERIVATIVE, underlying.getDerivativeKeys(false),
                  optionEnabled ? underlying.getDerivativeKeys(true) : null);
        }
      } else if (acceptedType == Contract2.UNDERLYING) {
        addSimple(uecc, Contract2.UNDERLYING, underlying.getUnderlyingKeys(false),
                optionEnabled ? underlying.getUnderlyingKeys(true) : null);
      } else if (Contract2.OPTION.equals(acceptedType.getCode())) {
        addSimple(uecc, acceptedType, underlying.getOptionKeys(false),
                optionEnabled ? underlying.getOptionKeys(true) : null);
      } else if (acceptedType == Contract2.ALTERNATIVE) {
        addSimple(uecc, Contract2.ALTERNATIVE, underlying.getAlternativeKeys(false),
                optionEnabled ? underlying.getAlternativeKeys(true) : null);
      } else if (acceptedType == Contract2.EXTRA) {
        addExtraItem(uecc, underlying);
      } else if (Contract2.COMBO.equals(acceptedType.getCode())) {
        addComboItem(underlying, uecc);
      } else if (acceptedType == Contract2.MARKER) {
        addMarkerItem(underlying, uecc);
      } else if (acceptedType == Contract2.SLB) {
        addSlbItem(underlying, uecc);
      } else if (acceptedType == Contract2.CLOSING) {
        addClosingItem(underlying, uecc);
      } else if (acceptedType == Contract2.DIVIDER) {
        addDividerItem(uecc);
      } else if (acceptedType == Contract2.SPREAD) {
        addSpreadItem(underlying, uecc);
      } else if (acceptedType == Contract2.STRATEGY) {
        // Strategy items are skipped for option-requiring flavours unless the underlying supports
        // options.
        if (flavour.needOptionContract() && !underlying.supports(Contract2.OPTION)) {
          continue;
        }
        addStrategyItem(underlying, uecc);
      }
    }

  }

  private void addExtraItem(UnderlyingNode uecc, ContractEntry underlying) {
    if (underlying.supports(Contract2.EXTRA)) {
      ExtraItem item = new ExtraItem(uecc);
      context.addItem(item);
      addIndexEntry(item);
    }
  }

  /**
   * Composite entries always match. A leaf matches only with a non-empty issuer id equal to the
   * context's, and a parent matches if any descendant does.
   */
  private static boolean matchesFilter(String issuerId, ContractEntry entry) {
    if (entry.getType().isComposite()) {
      return true;
    } else if (!entry.hasChildren()) {
      boolean result = Log.isNotEmpty(entry.getIssuerId());
      if (result) {
        result = Log.isEqual(entry.getIssuerId(), issuerId);
      }
      return result;
    } else {
      ContractEntry[] oes = entry.getChildren().getEntries();
      for (int i = 0; i < oes.length; i++) {
        if (matchesFilter(issuerId, oes[i])) {
          return true;
        }
      }
      return false;
    }
  }

  /**
   * Issuer entries are labelled by issuer id alone. Other parts are joined with " - ", and the
   * detail is left out for closing entries.
   */
  private static String buildLabel(final String issuerId, ContractEntry es) {
    StringBuffer result = new StringBuffer();
    if (es.getType() == Contract2.ISSUER) {
      result.append(es.getIssuerId());
      return result.toString();
    }
    if (Log.isNotEmpty(es.getIssuerName())) {
      result.append(es.getIssuerName());
    }
    if (Log.isNotEmpty(es.getDescription())) {
      if (result.length() > 0) {
        result.append(" - ");
      }
      result.append(es.getDescription());
    }
    if (Log.isNotEmpty(es.getDetail()) && es.getType() != Contract2.CLOSING) {
      if (result.length() > 0) {
        result.append(" - ");
      }
      result.append(es.getDetail());
    }
    boolean equals = Log.isEqual(issuerId, es.getIssuerId());
    // A foreign issuer id is appended in parentheses, for example "Name - Desc (X)"; composite
    // entries never get this suffix.
    if (!equals && !es.getType().isComposite()) {
      result.append(" (");
      result.append(es.getIssuerId());
      result.append(")");
    }
    return result.toString();
  }


  private void addIndexEntry(IndexTooltipEntity child) {
    addIfMatching(child.getLabelSource(), child);
  }

  private void addIfMatching(LabelSource result, MenuEntry child) {
    if (result == null) {
      return;
    }
    String is = result.getIssuerId();
    // Items without an issuer id are never marked non-matching.
    if (Log.isNotEmpty(is) && !Log.isEqual(result.getIssuerId(), context.getIssuerId())) {
      addNonMatching(child);
    }
  }

  /**
   * Recurses through submenus, so every nested entry key of a non-matching menu is listed too.
   */
  private void addNonMatching(final MenuEntry child) {
    listForKey(KEY_NON_MATCHING).add(child.getKey());
    if (child instanceof JMenu) {
      JMenu fm = (JMenu)child;
      for (int i = 0; i < fm.getMenuComponentCount(); i++) {
        Component cmp = fm.getMenuComponent(i);
        if (cmp instanceof MenuEntry) {
          addNonMatching((MenuEntry)cmp);
        }
      }
    }
  }

  private void addSmartItems(final ContractEntry entry, final UnderlyingNode uecc,
                              final boolean smartOnly, boolean filterDirect) {
    if (uecc.getAcceptedType() == Contract2.SMART) {
      if (!entry.supports(Contract2.SMART)) { // no published smarts
        return;
      }
      boolean entryCreated = false;
      if (Log.isNotEmpty(entry.getSmartKey())) {
        SpecialItem directed = new SpecialItem(uecc, false);
        context.addItem(directed);
        addIfMatching(uecc, directed);
        entryCreated = true;
      }
      // Directed smart items are added when smart-only is off, and not after a smart-key item if
      // the flavour filters direct items.
      if (!smartOnly && (!filterDirect || !entryCreated) && (entry.supportsDirected())) {
        SpecialItem directed = new SpecialItem(uecc, true);
        context.addItem(directed);
        addIfMatching(uecc, directed);
        if (directed.isDirected()) {
          listForKey(KEY_DIRECTED2).add(directed.getKey());
        }
      }
    }
  }


  private void addNonMatchingEntry(final ContractEntry entry, final UnderlyingNode uecc) {
    if (uecc.getAcceptedType() == Contract2.NON_MATCHING && entry.supports(Contract2.NON_MATCHING)
            && filter.acceptsType(Contract2.NON_MATCHING)) { // non-matching
      PriceItem child = new PriceItem(uecc);
      context.addItem(child);
      addIndexEntry(child);
    }
  }

  private void addClosingItem(final ContractEntry entry, final UnderlyingNode uecc) {
    if (entry.supports(Contract2.CLOSING) && filter.acceptsType(Contract2.CLOSING)) {
      ClosingItem child = new ClosingItem(uecc);
      context.addItem(child);
      addIndexEntry(child);
    }
  }


  private void addMarkerItem(final ContractEntry entry, final UnderlyingNode uecc) {
    if (entry.supports(Contract2.MARKER)) { // marker
      MarkerItem child = new MarkerItem(uecc);
      context.addItem(child);
      addIndexEntry(child);
    }
  }

  private void addSlbItem(final ContractEntry entry, final UnderlyingNode uecc) {
    if (entry.supports(Contract2.SLB)) { // SLB
      SlbItem child = new SlbItem(uecc);
      context.addItem(child);
      addIndexEntry(child);
      listForKey(KEY_SLB).add(child.getKey());
    }
  }

  private void addSpreadItem(final ContractEntry entry, final UnderlyingNode uecc) {
    if (entry.supports(Contract2.SPREAD)) { // spread
      SpreadItem child = new SpreadItem(uecc);
      context.addItem(child);
      addIndexEntry(child);
    }
  }


  private void addLegged(final ContractEntry entry, final UnderlyingNode uecc) {
    if (uecc.getAcceptedType() == Contract2.LEGGED && entry.supports(Contract2.LEGGED)) {
      LeggedItem child = new LeggedItem(uecc);
      context.addItem(child);
      addIndexEntry(child);
    }
  }

  private void addDividerItem(final UnderlyingNode uecc) {
    if (uecc.getAcceptedType().isComposite()) {
      // A divider is added only while the context has no items yet.
      if (context.getItemCount() == 0) {
        DividerItem item = new DividerItem(uecc);
        context.addItem(item);
      }
    }
  }

  private void addComboItem(final ContractEntry entry, final UnderlyingNode uecc) {
    List<String> delayedEntries = new ArrayList<String>();
    if (!filter.acceptsType(Contract2.COMBO) || (!comboAllowed 
            && !flavour.compactCombo())) {
      return;
    }
    ComboMenu combo = new ComboMenu(uecc);
    combo.populate(entry, delayedEntries, !flavour.compactCombo());

    if (combo.getMenuComponentCount() > 0) {
      if (flavour.compactCombo()) {
        // compact mode: move the combo's items directly into the menu
        while (combo.getMenuComponentCount() > 0) {
          JComponent m = (JComponent)combo.getMenuComponent(0);
          context.addItem(m);
          addIfMatching(uecc, (MenuEntry)m);
        }
        for (String key : delayedEntries) {
          listForKey(KEY_DIRECTED2).add(key);
        }
         // Compact mode registers no combo menu; the delayed keys go straight to the directed list
         // instead.
         return;
      } else {
        listForKey(KEY_COMBO).add(combo.getKey());
      }
      getClientContext().getMenuSupport().getMenuRegistry().registerComboMenu(combo, selectionHolder, delayedEntries);
      addIfMatching(uecc, combo);
      context.addItem(combo);
    }
  }

  private void addStrategyItem(final ContractEntry entry, final UnderlyingNode uecc) {
    if (uecc.getAcceptedType() == Contract2.STRATEGY
            && entry.supports(Contract2.STRATEGY)
            && filter.acceptsType(Contract2.STRATEGY)) { // strategy
      StrategyItem child = new StrategyItem(uecc);
      context.addItem(child);
      addIndexEntry(child);
    }
  }

  private void addSimple(final UnderlyingNode uecc, final Contract2 u,
                         final String keys, final String directedKeys) {
    // A null or empty key string becomes null rather than an empty list.
    List<String> listKeys = Log.isNotEmpty(keys) ? Arrays.asList(keys.split(SEPARATOR)) : null;
    List<String> lDirectedKeys
            = Log.isNotEmpty(directedKeys) ? Arrays.asList(directedKeys.split(SEPARATOR)) : null;
    addSimpleItem(uecc, u, listKeys, lDirectedKeys);
  }

  private void addSimpleItem(UnderlyingNode uecc, Contract2 u, List<String> keys, List<String> directedKeys) {
    // An item needs at least one plain or directed key, otherwise nothing is created.
    boolean canBeCreated = ListUtils.isNotEmpty(keys) || ListUtils.isNotEmpty(directedKeys);

    if (!canBeCreated) {
      return;
    }
    SimpleItem item = new SimpleItem(uecc, u, keys, directedKeys);
    if (directedKeys != null && !directedKeys.isEmpty()) {
      item.enableDirected();
    }
    context.addItem(item);
    addIfMatching(uecc, item);
  }

}
