#!/usr/bin/env bash
# Called by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin copied, puts their classes on the
# class paths, and compiles the app's and the libraries' resources with Debian's aapt into R.java and
# target/resources.ap_, which Robolectric reads through test_config.properties.
set -e
cd "$(dirname "$0")"
rm -rf target/aar target/generated-sources/r
mkdir -p target/aar target/generated-sources/r target/classes target/test-classes/com/android/tools
res=() pkgs=()
for a in target/aars/*.aar target/test-aars/*.aar; do
  d=$PWD/target/aar/$(basename "$a" .aar) out=target/classes
  case $a in target/test-aars/*) out=target/test-classes;; esac
  mkdir -p "$d" && (cd "$d" && jar xf "$OLDPWD/$a")
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && (cd $out && jar xf "$j"); done
  if [ -d "$d/res" ]; then
    # aapt v1 rejects some aapt2-only syntax found in the AARs
    find "$d/res" -name '*.xml' -exec sed -i -E -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' -e 's#"@id/#"@+id/#g' {} +
    res+=(-S "$d/res")
  fi
  [ -s "$d/R.txt" ] && pkgs+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml")")
done
aapt package -f -m --auto-add-overlay --no-version-vectors -I /usr/share/android-framework-res/framework-res.apk \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J target/generated-sources/r -F target/resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.bellario.premchandkikahaniya\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/target/resources.ap_" > target/test-classes/com/android/tools/test_config.properties
