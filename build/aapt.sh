#!/usr/bin/env bash
# Puts the classes of every AAR that Maven copied to target/aars into target/classes, and has
# aapt make R (final ids) for the app and each AAR package, plus target/resources.ap_ for Robolectric.
# Usage: build/aapt.sh <framework-res.apk>
set -euo pipefail
aars=target/aars
res=(-S src/main/res)
packages=()
mkdir -p target/classes target/generated-sources/r
for aar in "$aars"/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d target/classes
  done
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -I "$1" \
  -J target/generated-sources/r --extra-packages "$extra" -F target/resources.ap_
