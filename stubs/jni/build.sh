#!/bin/sh
# Builds the stand-in native EMV kernel (stubs/jni/pos_emv_kernel.c) for this build:
# $1/libPOS_EMV_Kernel.so, with the machine's C compiler ($CC, else gcc) and the JDK's jni.h
# ($2: the JDK home, else $JAVA_HOME).
set -e
out=$1
jdk=$2
[ -f "$jdk/include/jni.h" ] || jdk=$JAVA_HOME
mkdir -p "$out"
${CC:-gcc} -O2 -Wall -shared -fPIC -I"$jdk/include" -I"$jdk/include/linux" \
  -o "$out/libPOS_EMV_Kernel.so" "$(dirname "$0")/pos_emv_kernel.c"
