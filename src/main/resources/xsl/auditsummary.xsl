<?xml version="1.0" encoding="UTF-8"?>
<!-- The audit trail condensed: one row per message with its time, type (35), account (1), symbol (55),
     side (54, a new order's 6663), quantity (38, a new order's 6008), price (44, a fill's 31) and order state (39). -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html" encoding="UTF-8"/>
  <xsl:template match="/AuditTrail">
    <html><head><title>Audit Trail</title></head><body>
      <h2>Audit Trail</h2>
      <table border="1" cellspacing="0" cellpadding="2">
        <tr><th>Time</th><th>Type</th><th>Account</th><th>Symbol</th><th>Side</th><th>Quantity</th><th>Price</th><th>State</th></tr>
        <xsl:for-each select="Entry">
          <tr>
            <td><xsl:value-of select="@time"/></td>
            <td><xsl:value-of select="Field[@tag='35']"/></td>
            <td><xsl:value-of select="Field[@tag='1']"/></td>
            <td><xsl:value-of select="Field[@tag='55']"/></td>
            <td><xsl:value-of select="Field[@tag='54'] | Field[@tag='6663']"/></td>
            <td><xsl:value-of select="Field[@tag='38'] | Field[@tag='6008']"/></td>
            <td><xsl:value-of select="Field[@tag='44'] | Field[@tag='31']"/></td>
            <td><xsl:value-of select="Field[@tag='39']"/></td>
          </tr>
        </xsl:for-each>
      </table>
    </body></html>
  </xsl:template>
</xsl:stylesheet>
