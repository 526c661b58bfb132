#!/usr/bin/env bash
# Unpacks each AAR that Maven copied to target/aars, then has Debian's aapt compile the app's
# resources with theirs into target/resources.ap_ and write R (final fields) for the app and for
# each AAR's package.
set -euo pipefail
aars=target/aars aar=target/aar r=target/generated-sources/r
rm -rf "$aar" "$r" && mkdir -p "$aar" "$r"
for f in "$aars"/*.aar; do unzip -qo "$f" -d "$aar/$(basename "$f" .aar)"; done
# aapt reads ids only as <item type="id">.
sed -i 's/<id name=/<item type="id" name=/g' "$aar"/*/res/values/values.xml
res=() packages=()
for d in "$aar"/*/; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J "$r" \
  -F target/resources.ap_ --extra-packages "$(IFS=:; echo "${packages[*]}")"
