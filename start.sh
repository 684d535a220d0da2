#!/usr/bin/env bash
# Starts the replacement server and the app under Robolectric (stubs/server/.../AppLauncher.kt),
# prints the activity reached and its texts, and saves target/screenshot.png.
set -euo pipefail
cd "$(dirname "$0")"
mvn -B -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false -Dtest.output.file=false
