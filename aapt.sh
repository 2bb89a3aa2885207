#!/usr/bin/env bash
# Run by the build before compile. Maven puts no AAR on a class path, so this puts each AAR's classes
# in target/classes, then links src/main/res with the AARs' res into target/app.apk with Debian's aapt
# and compiles the libraries' R classes. The app's R is src/main/java/.../R.java; aapt's copy is not used.
set -e
cd target
rm -rf gen && mkdir -p classes gen
res=() pkgs=()
for aar in aar/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d classes
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  [ -s "$dir/R.txt" ] && pkgs+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
aapt package -f --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  -A ../src/main/assets -I /usr/share/android-framework-res/framework-res.apk -F app.apk \
  -J gen
# Debian's aapt writes one R.java, without package folders: each library gets a copy in its own package.
for p in "${pkgs[@]}"; do
  mkdir -p "gen/$p" && sed "s/^package .*;/package $p;/" gen/R.java > "gen/$p/R.java"
done
javac -nowarn -d classes gen/*/R.java
