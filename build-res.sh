#!/usr/bin/env bash
# Run by Maven (antrun, generate-sources): unpacks each AAR in target/aar, puts its classes into
# target/classes and makes R and target/resources.ap_ with Debian's aapt (v1).
# Arguments: the project folder, the framework-res.apk to link against.
set -e
base=$1
framework=$2
target="$base/target"
mkdir -p "$target/generated-sources/r" "$target/classes" "$base/src/main/assets"
res_args=()
packages=''
cd "$target/aar"
for aar in *.aar; do
  d="$PWD/unpacked/${aar%.aar}"
  if [ ! -d "$d" ]; then mkdir -p "$d"; unzip -q -o "$aar" -d "$d"; fi
  if [ -f "$d/classes.jar" ]; then unzip -q -o "$d/classes.jar" -d "$target/classes" -x 'META-INF/*'; fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    packages="$packages${packages:+:}$pkg"
  fi
done
cd "$base"
# -0 wav: clips stay uncompressed, so getAssets().openFd() can open them.
aapt package -f -m --auto-add-overlay -0 wav -0 db \
  -M src/main/AndroidManifest.xml -A src/main/assets -S src/main/res "${res_args[@]}" \
  -I "$framework" --extra-packages "$packages" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
