/*
 * For each qualified account reported, writes the account and qualifier through the parent's hedge
 * writer. Qualifiers that the parent's hedge scope does not accept are skipped.
 */
package talrenex;

class ResultCallback implements QualifiedAccountCallback
{
    final SubmitCallback parent;

    ResultCallback(SubmitCallback submitCallback)
    {
        this.parent = submitCallback;
    }

    public void onItem(QualifiedAccount qualifiedAccount)
    {
        if (!HedgeScope.acceptsAccount(parent.handler, qualifiedAccount.getQualifier()))
        {
            return;
        }
        parent.writer.write(qualifiedAccount.getAccount(), qualifiedAccount.getQualifier());
    }
}
