#!/usr/bin/env bash
# Starts the program: builds it, starts the broker server's stand-in (stubs/) on this machine, then the
# program's start class against it. LOGIN_PORT sets the port (both sides; the stand-in's news service
# takes the next one); the host is localhost.
set -e
cd "$(dirname "$0")"
mvn -q -B -DskipTests compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
CP="target/classes:$(cat target/classpath.txt)"
PORT=${LOGIN_PORT:-4001}
java -cp "$CP" stubserver.StubServer "$PORT" &
SERVER=$!
trap 'kill $SERVER' EXIT
java -Dlogin.host=localhost -Dlogin.port="$PORT" -Dendpoint.news="http://localhost:$((PORT + 1))/reuters_jsp/ClientServlet" \
    -cp "$CP" obtator.jclient.Main
