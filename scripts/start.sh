#!/bin/bash
# The start: the backend stand-in on 127.0.0.1 and the app from its launcher under Robolectric; prints each screen.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
