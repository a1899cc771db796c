#!/bin/bash
# Runs in generate-sources (exec-maven-plugin). Input: target/aars/*.aar (copied by maven-dependency-plugin).
# 1) unzip each AAR's classes.jar (+ libs/*.jar) into target/classes -> on compile + test class path
# 2) patch AAR res for Debian aapt v1 (Android 10 framework), 3) aapt -> target/resources.ap_ + R.java,
# 4) write com/android/tools/test_config.properties for Robolectric (binary resources).
set -euo pipefail
T=$PWD/target; FW=/usr/share/android-framework-res/framework-res.apk
pkg() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }
APP=$(pkg src/main/AndroidManifest.xml)
rm -rf "$T/aar" "$T/generated-sources/r"; mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
RES=(); PKGS=()
for f in "$T"/aars/*.aar; do
  d=$T/aar/$(basename "$f" .aar); unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"
  done
  [ -n "$(ls -A "$d/res" 2>/dev/null)" ] || continue
  rm -rf "$d"/res/*-v3[0-9]*                      # API 30+ resources name attrs/colors absent from the API 29 framework
  find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
    -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
    -e '/<attr name="android:lStar"\s*\/>/d' \
    -e 's#<attr format="[^"]*" name="android:\([^"]*\)"\s*/>#<attr name="android:\1"/>#g' \
    -e 's#<dimen name="\([^"]*\)">\([0-9.]*%\)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g' {} +
  find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
  RES+=(-S "$d/res"); PKGS+=("$(pkg "$d/AndroidManifest.xml")")
done
rm -rf "$T"/classes/META-INF/MANIFEST.MF "$T"/classes/META-INF/versions "$T"/classes/module-info.class
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" -I "$FW" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
# App R: inner classes made non-final so each library R can simply extend them (tiny sources, same ids).
R=$T/generated-sources/r/${APP//.//}/R.java
sed -i -e 's/public static final class/public static class/' \
  -e 's/^\(\s*\)public static final int ColorStateListItem_lStar\s*=\s*\([0-9]*\);/&\n\1public static final int ColorStateListItem_android_lStar = \2;/' "$R"
KINDS=$(sed -n 's/^    public static class \([a-z]*\) {/\1/p' "$R")
for p in $(printf '%s\n' "${PKGS[@]}" | sort -u); do
  [ "$p" = "$APP" ] && continue
  mkdir -p "$T/generated-sources/r/${p//.//}"
  { echo "package $p; public final class R {"; for k in $KINDS; do echo "  public static class $k extends $APP.R.$k {}"; done; echo "}"; } > "$T/generated-sources/r/${p//.//}/R.java"
done
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$APP
P
