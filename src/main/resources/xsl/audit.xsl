<?xml version="1.0" encoding="UTF-8"?>
<!-- The audit trail (<AuditTrail><Entry time=".."><Field tag="..">value</Field>..</Entry>..</AuditTrail>)
     in full: one table per message, headed by its time, with each of its fields. Each message's output starts
     at its <table>: AuditConverter joins the tables of a large trail converted piece by piece. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html" encoding="UTF-8"/>
  <xsl:template match="/AuditTrail">
    <html><head><title>Audit Trail</title></head><body>
      <h2>Audit Trail</h2>
      <xsl:for-each select="Entry">
        <table border="1" cellspacing="0" cellpadding="2">
          <tr><th colspan="2"><xsl:value-of select="@time"/></th></tr>
          <tr><th>Tag</th><th>Value</th></tr>
          <xsl:for-each select="Field">
            <tr><td><xsl:value-of select="@tag"/></td><td><xsl:value-of select="."/></td></tr>
          </xsl:for-each>
        </table>
      </xsl:for-each>
    </body></html>
  </xsl:template>
</xsl:stylesheet>
