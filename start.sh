#!/usr/bin/env bash
# Starts the program: builds it, starts the broker server's stand-in (stubs/) on this machine, then the
# program's start class against it. LOGIN_PORT sets the port (both sides; the stand-in's news service
# takes the next one, also serving the RSS feeds, the diagnostics uploads and the feature usage statistics (sso.url), its option exercise service, HTTPS with a key it makes in target/stand-in.p12, which the
# program trusts, the one after); the host is localhost. OATS_REPORTING (e.g. 09:30-16:00) has the stand-in grant
# the session OATS reporting with that broker's window. DEMO_USERS (user names split by commas) has the stand-in
# log those users on as demo accounts: their sessions show the demo popups, with images from the stand-in's news port.
# ADVISORS (user names split by commas) has the stand-in log those users on as advisors with client accounts,
# ADVISOR_GROUPS (e.g. 'Growth:1|2;Income:2|3') their groups. GATEWAY=1 starts the Trading Gateway window
# (calrelor.GatewayFrame) in place of the program.
set -e
cd "$(dirname "$0")"
mvn -q -B -DskipTests compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
CP="target/classes:$(cat target/classpath.txt)"
# The Risk Navigator's jars, outside this program: the download location (below) serves its adapter's
# stand-in (stubs/com/ibh/riskNav) packed under the names RiskNavLoader fetches when no version map is there.
mkdir -p target/risknav/adapter target/risknav/empty target/classes/xsl/risknav
javac -nowarn -cp target/classes -d target/risknav/adapter stubs/com/ibh/riskNav/driver/RiskNavAdapterImpl.java
jar cf target/classes/xsl/risknav/risknav-2.8.10.jar -C target/risknav/adapter .
jar cf target/classes/xsl/risknav/pivot-1.5.4.jar -C target/risknav/empty .
jar cf target/classes/xsl/risknav/riskNavOther-1.2.jar -C target/risknav/empty .
PORT=${LOGIN_PORT:-4001}
MAIN=obtator.jclient.Main
[ -n "$GATEWAY" ] && MAIN=calrelor.GatewayFrame
java ${OATS_REPORTING:+-Doats.reporting=$OATS_REPORTING} ${DEMO_USERS:+-Ddemo.users=$DEMO_USERS} ${ADVISORS:+-Dadvisors=$ADVISORS} ${ADVISOR_GROUPS:+"-Dadvisor.groups=$ADVISOR_GROUPS"} -Dexercise.keystore=target/stand-in.p12 -cp "$CP" stubserver.StubServer "$PORT" &
SERVER=$!
trap 'kill $SERVER' EXIT
java -Dlogin.host=localhost -Dlogin.port="$PORT" -Dendpoint.news="http://localhost:$((PORT + 1))/reuters_jsp/ClientServlet" \
    -Drss.url="http://localhost:$((PORT + 1))/rss?s={tag}" \
    -Dsite.url="http://localhost:$((PORT + 1))/" \
    -Dupload.server="http://localhost:$((PORT + 1))/diagnostics/upload" \
    -Dsso.url="http://localhost:$((PORT + 1))/sso" \
    -Dendpoint.exercise="https://localhost:$((PORT + 2))/exercise/request" \
    -Djavax.net.ssl.trustStore=target/stand-in.p12 -Djavax.net.ssl.trustStorePassword=stand-in \
    -Dobtator.download.url="file:$PWD/target/classes/xsl/" \
    -cp "$CP" "$MAIN"
