#!/usr/bin/env bash
# Usage: ./run.sh CLASS [LOGID] - starts the database, builds, and lets the launcher create and call CLASS.
set -e
cd "$(dirname "$0")"
./db.sh
mvn -q -B -Dstyle.color=never compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
exec java -cp "target/classes:$(cat target/classpath.txt)" Launcher "$@"
