#!/bin/bash
# Compiles the Kotlin sources (with the Android Extensions plugin) unless nothing changed since the last run.
# usage: kotlinc.sh BASEDIR TARGETDIR KOTLIN_VERSION CLASSPATH
set -euo pipefail
base=$1; target=$2; kv=$3; cp=$4
stamp="$target/kotlin-classes.stamp"
if [ -f "$stamp" ] && [ -z "$(find "$base/src/main" "$base/stubs/java" -newer "$stamp" -print -quit)" ]; then
  echo "kotlinc: up to date"; exit 0
fi
rm -rf "$target/kotlin-classes"
"$JAVA_HOME/bin/java" -Xmx2g -cp "$target/kotlinc/*" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler \
  -no-stdlib -no-reflect -jvm-target 17 -Xskip-metadata-version-check \
  -Xnullability-annotations=@android.annotation:ignore \
  -Xplugin="$target/kotlinc/kotlin-android-extensions-$kv.jar" \
  -P plugin:org.jetbrains.kotlin.android:package=info.teldanor.main \
  -P "plugin:org.jetbrains.kotlin.android:variant=main;$base/src/main/res" \
  -classpath "$cp:$target/classes" -d "$target/kotlin-classes" \
  "$base/src/main/java" "$base/stubs/java" "$target/generated-sources/r-app"
touch "$stamp"
