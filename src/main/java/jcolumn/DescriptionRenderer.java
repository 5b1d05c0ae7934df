package jcolumn;

import jcolumn.style.StyleDecoratedRenderer;

import jclient.Instrument2;

import jutils.Log;

import trader.common.TagType;
import trader.common.TagTypes;
import trader.common.tag.DefaultLocationTag;

/**
 * Tag that renders the underlying description of a contract.
 */
final class DescriptionRenderer extends RowTag {
    DescriptionRenderer() {
        super(null);
    }

    /** return true if this tag is not painted if the style is customized */
    @Override
    protected boolean hideWhenCustomized() { return true; }

    @Override
    protected TagType getTagType() {
        return TagTypes.DESCRIPTION;
    }

    /**
     * This renderer is never active if the row is a Bond,
     * if the Instrument is an option, or if it does not have an underlying instrument.
     * @param ra
     * @param renderer
     * @return boolean Whether to render the contract description
     */
    @Override
    public boolean isActive(RowAccessor ra, DecoratedRenderer renderer)
    {
        // Assumes the row always has an instrument, since it is dereferenced below.
        Instrument2 current = ra.getInstrument();
        // Active only for non-bond, non-option rows whose instrument has an underlying.
        return !ra.isBond() && !Instrument2.isOption(current) &&
               current.hasUnderlying() ;
    }

    /**
     * @param layout defines the vendor and timezone
     * @param ra
     * @return String
     */
    @Override
    protected String getCondition(Layout layout, RowAccessor ra) {
        Instrument2 current = ra.getInstrument();
        // Picks the alternate label when the instrument asks for it; options and instruments
        // without an underlying give null.
        return Instrument2.isOption(current) ? null :
            !current.hasUnderlying() ? null :
            !current.usesAlternateLabel() ? DefaultLocationTag.UNDERLYING_LABEL.text() : DefaultLocationTag.ALTERNATE_UNDERLYING_LABEL.text();
        
        
    }

    /*-----------------------------*/
    /** returns null if the renderer has custom fields, otherwise the styled
     * part of the renderer text or the description.
     * @param layout
     * @param ra
     * @param renderer 
     */
    @Override
    protected String getText(Layout layout, RowAccessor ra, DecoratedRenderer renderer) {
        // Falls back to the column description when the renderer text yields nothing.
        String desc = DescriptionColumn.getDescription(ra, layout.getVendor(), false);
        String custom = null;
        String text = renderer.getText();
        // A style decorated renderer's text is used whole.
        if (renderer instanceof StyleDecoratedRenderer) {
            custom = text;
        } else if (Log.hasText(text)) {
            // keep the text up to the last closing span
            int endTextCut = text.lastIndexOf("</span>");
            int cutLen = "</span>".length();
            if (endTextCut >= 0) {
                custom = text.substring(0, endTextCut+cutLen);
            }
            // Plain text without a span replaces the description when it differs.
            if (custom == null && !text.equals(desc)) {
                desc = text;
            }
        }
        
        boolean isCustom = renderer.hasCustomFields();
        // Custom fields give null; otherwise the kept markup, else the description.
        custom = isCustom ? null : (custom != null ? custom : desc);
        return custom;
    }

    /**
     * @return no color override
     */
    @Override
    public String getColor(String color, Layout layout, RowAccessor ra, DecoratedRenderer renderer) {
        // Null keeps the caller's color.
        return null;
    }
}
