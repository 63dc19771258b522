#!/usr/bin/env bash
# Resource step of the Maven build (generate-sources): puts each AAR's classes on the class path,
# makes R.java and the resource package with Debian's aapt, and tells Robolectric where they are.
# Argument: the android-all jar that Maven resolved.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar $T/classes $T/test-classes/com/android/tools $T/generated-sources/r src/main/assets
res_args=() pkgs=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar); dir=$T/aar/$name
  rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $T/classes -x 'META-INF/*'
  for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes -x 'META-INF/*'; done
  if [ -d "$dir/res" ]; then
    # aapt v1 rejects a few forms that newer AAR tools write
    find "$dir/res" -path '*/values*' -name '*.xml' -exec perl -0pi -e \
      's/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g;
       s/(<declare-styleable.*?<\/declare-styleable>)/my $s=$1; $s=~s{(<attr name="android:[^"]*")\s+format="[^"]*"}{$1}g; $s=~s{<attr format="[^"]*"\s+(name="android:)}{<attr $1}g; $s/gse' {} +
    find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
    res_args+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
# AARs that only the tests use (Robolectric's own)
for aar in $T/test-aars/*.aar; do
  [ -f "$T/aars/$(basename "$aar")" ] && continue
  d=$(mktemp -d); unzip -qo "$aar" classes.jar -d "$d" && unzip -qo "$d/classes.jar" -d $T/test-classes -x 'META-INF/*'; rm -rf "$d"
done
bash build/database.sh
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $FW -S src/main/res "${res_args[@]}" \
  -A src/main/assets -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$extra"
root=$(pwd)
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$root/$T/resources.ap_
android_merged_assets=$root/src/main/assets
android_custom_package=com.belrelor.products
PROPS
echo "org.robolectric\:android-all\:15-robolectric-14663667-2=$1" > $T/test-classes/robolectric-deps.properties
