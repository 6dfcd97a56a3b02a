#!/usr/bin/env bash
# Unpacks the AAR dependencies that Maven copied to TARGET/aar: their classes go into the
# output folders, and Debian's aapt makes R (the app's and each library's) and the resource
# table that Robolectric reads. Usage: tools/android-resources.sh TARGET
set -euo pipefail
target=$1
framework=/usr/share/android-framework-res/framework-res.apk
out=$target/aar-unpacked
rm -rf "$out" "$target/generated-sources/r"
mkdir -p "$out" "$target/classes" "$target/test-classes" "$target/generated-sources/r"
res=() packages=()
for aar in "$target"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$out/$name"
  case $name in
    androidx.*) dest=$target/test-classes ;;   # Robolectric's androidx.test:monitor
    *) dest=$target/classes ;;
  esac
  [ -f "$out/$name/classes.jar" ] && unzip -qo "$out/$name/classes.jar" -d "$dest" -x 'META-INF/*'
  [ "$dest" = "$target/classes" ] || continue
  [ -d "$out/$name/res" ] && res+=(-S "$out/$name/res")
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/$name/AndroidManifest.xml" | head -n 1)
  # The first commit holds me.dm7.barcodescanner.zxing.R itself.
  [ "$package" = me.dm7.barcodescanner.zxing ] || packages+=("$package")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I "$framework" -J "$target/generated-sources/r" --custom-package com.jaltario.smartlockdemo \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$target/resources.ap_"
