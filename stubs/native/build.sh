#!/bin/sh
# Builds the stand-in for the native ballistics library (xecm.c) for the machine it runs on, as
# OUTDIR/libxecm-booter.so, so System.loadLibrary("xecm-booter") finds it when java.library.path
# holds OUTDIR.  Usage: stubs/native/build.sh OUTDIR
# JNI headers come from $JAVA_HOME/include, or else from the JDK of the javac on PATH.
set -e
if [ $# -ne 1 ]; then
    echo "usage: $0 OUTDIR" >&2
    exit 2
fi
OUT=$1
SRC=$(dirname "$0")/xecm.c
if [ -n "$JAVA_HOME" ]; then
    JDK=$JAVA_HOME
else
    JDK=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
fi
INC=$JDK/include
OS=$(uname -s | tr 'A-Z' 'a-z')
mkdir -p "$OUT"
${CC:-gcc} -shared -fPIC -O2 -Wall -I"$INC" -I"$INC/$OS" -o "$OUT/libxecm-booter.so" "$SRC" -lm
