#!/usr/bin/env bash
# Builds native-lib (src/main/jni) for this machine into target/native, where java.library.path points.
# Argument: the JDK home (for the JNI headers).
set -euo pipefail
cd "$(dirname "$0")"
mkdir -p target/native
gcc -O2 -shared -fPIC -I"$1/include" -I"$1/include/linux" -o target/native/libnative-lib.so src/main/jni/native-lib.c -lpthread
