#!/bin/sh
# Generates the Haxe runtime for Java (haxe.lang, haxe.root, haxe.ds) into $1/src from the
# standard library of Debian's haxe package; $2 is the JDK home. It also stands in for the
# hxjava haxelib library, which no registry serves: a local haxelib repository answers for
# hxjava, and the JDK's java.base classes are packed into the hxjava-std.jar the Java target reads.
set -e
mkdir -p "$1/hxjava" && cd "$1"
rm -rf jdk && "$2/bin/jmod" extract --dir jdk "$2/jmods/java.base.jmod"
"$2/bin/jar" cf hxjava/hxjava-std.jar -C jdk/classes .
haxelib newrepo && haxelib dev hxjava hxjava
haxe --java . -D no-compilation -dce no --java-lib hxjava/hxjava-std.jar Lambda Std haxe.ds.StringMap
