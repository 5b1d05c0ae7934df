package jxmlable;

/**
 * One exercise or lapse request as the exercise service lists it: the option's contract id, the
 * account and the number of contracts.
 */
public class ExerciseRequest implements DontObfuscate {
    /**
     * XmlGenerator writes each field without its "m_" prefix (conid, acctId, quantity), so
     * renaming a field changes the XML.
     */
    public int m_conid;
    public String m_acctId;
    public int m_quantity;

    public ExerciseRequest() {
    }

    @Override
    public String toString() {
        return "ExerciseRequest: conid [" + m_conid + "], account [" + m_acctId + "], quantity [" + m_quantity + "]";
    }
}
