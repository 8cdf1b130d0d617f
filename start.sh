#!/usr/bin/env bash
# Builds the mod with the stand-ins in stubs/ and starts the stand-in console with the mod loaded.
# Usage: ./start.sh [world folder]   (one console action a line on standard input)
set -e
cd "$(dirname "$0")"
build() { out=$(mvn -B -q "$@" 2>&1) || { echo "$out"; exit 1; }; }
build install -DskipTests
build -pl mod dependency:build-classpath -Dmdep.outputFile=target/classpath.txt -Dmdep.includeScope=test
exec java -cp "mod/target/classes:$(cat mod/target/classpath.txt)" host.Console "$@"
