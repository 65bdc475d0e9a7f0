#!/usr/bin/env bash
# Adopted from the shared android-build recipe. Runs at generate-sources, after maven-dependency-plugin copied every AAR to target/aars/.
# 1) unzips each AAR to target/aars/<name>/ and its classes.jar (and libs/*.jar) into target/classes,
#    so javac and surefire see them;
# 2) runs Debian's aapt over the app's res + every AAR's res: target/android/resources.ap_ and R.java
#    for the app package and every library package (into target/generated-sources/r).
set -euo pipefail
cd "$(dirname "$0")"
AARS=target/aars
OUT=target/android
GEN=target/generated-sources/r
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p target/classes "$OUT" "$GEN"

res_args=(-S src/main/res)
[ -d src/main/assets ] && res_args+=(-A src/main/assets)
pkgs=()
for aar in "$AARS"/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d target/classes
  done
  # aapt v1 (Debian) knows no <id name=".."/> (aapt2 shorthand) and no format= on an android: attr in a styleable
  find "$dir" -path '*/res/values*' -name '*.xml' -exec sed -i \
    -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
  # aapt v1 wants an id created (@+id) before an attribute refers to it (@id): make every reference create it
  find "$dir" -path '*/res/*' ! -path '*/res/values*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
# br.com.mellero.base is the app's library package; com.torvotia.currencyedittext.R is first-commit code
extra=$(printf '%s\n' "${pkgs[@]}" br.com.mellero.base | grep -vx com.torvotia.currencyedittext | sort -u | paste -sd: -)

aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  "${res_args[@]}" \
  -I "$FRAMEWORK" \
  -J "$GEN" \
  --extra-packages "$extra" \
  -F "$OUT/resources.ap_"

# Robolectric finds the app's manifest and resources through this file on the test class path
mkdir -p target/test-classes/com/android/tools
cat > target/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$OUT/resources.ap_
android_custom_package=br.com.mellero.logidoc
EOF
