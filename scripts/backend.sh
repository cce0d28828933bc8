#!/bin/bash
# Starts the backend stand-in (stubs/backend) on 127.0.0.1 at the port in its settings; Ctrl-C stops it.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt
exec java -cp "target/test-classes:$(cat target/cp.txt)" backend.Backend
