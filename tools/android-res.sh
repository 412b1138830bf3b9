#!/usr/bin/env bash
# Prepares the sources and Android resources for the Maven build (called by pom.xml with the build
# directory). It:
#  1. unpacks each AAR that Maven copied to <build>/aar: classes.jar (and libs/*.jar) into
#     <build>/classes, its res/ kept apart for aapt;
#  2. unpacks androidx.test:monitor and the other test AARs into <build>/test-libs/<name>.jar;
#  3. copies the sources that compiled-sources.txt lists (globs under src/main/java, "!glob"
#     leaves one out) and every stand-in under stubs/*/ into <build>/selected-src;
#  4. runs aapt on src/main/res and the AARs' res: R for the app package and for every package
#     whose R the code imports, and the resource apk that Robolectric reads.
set -euo pipefail
shopt -s globstar nullglob
out=$(mkdir -p "$1" && cd "$1" && pwd)
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk

# 1. compile-scope AARs
rm -rf "$out/aar-unpacked"; mkdir -p "$out/aar-unpacked" "$out/classes"
res_args=(); packages=()
for aar in "$out"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$out/aar-unpacked/$name"
  mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qq -o "$jar" -d "$out/classes" -x 'META-INF/*'
    # Kotlin finds a library's top-level functions (e.g. lifecycleScope) through its module file.
    [ -f "$jar" ] && { unzip -qq -o "$jar" 'META-INF/*.kotlin_module' -d "$out/classes" 2>/dev/null || true; }
  done
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  # The support library (android.support.*, android.arch.*) defines the same resources as its
  # AndroidX twin, some attrs in another format that aapt refuses: its R takes the twin's res.
  case "$pkg" in android.support.*|android.arch.*) ;; *)
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi ;;
  esac
  [ -n "$pkg" ] && packages+=("$pkg")
done

# 2. test-scope AARs
mkdir -p "$out/test-libs"
for aar in "$out"/test-aar/*.aar; do
  name=$(basename "$aar" .aar); name=${name%%-[0-9]*}
  unzip -q -o -p "$aar" classes.jar > "$out/test-libs/$name.jar"
done

# 3. sources
sel="$out/selected-src"
rm -rf "$sel"; mkdir -p "$sel"
cd "$base/src/main/java"
declare -A chosen=()
while read -r line; do
  line=${line%%#*}; line=${line//[[:space:]]/}
  [ -z "$line" ] && continue
  if [[ $line == !* ]]; then
    for f in ${line#!}; do unset 'chosen[$f]'; done
  else
    for f in $line; do [ -f "$f" ] && chosen[$f]=1; done
  fi
done < "$base/compiled-sources.txt"
for f in "${!chosen[@]}"; do mkdir -p "$sel/$(dirname "$f")"; cp "$f" "$sel/$f"; done
for root in "$base"/stubs/*/; do
  (cd "$root" && for f in **/*.java **/*.kt; do mkdir -p "$sel/$(dirname "$f")"; cp "$f" "$sel/$f"; done)
done
cd "$base"

# 4. resources
extra=(com.quaderel.news.news com.quaderel.news.businessbase com.quaderel.news.stats
  com.quaderel.news.res com.quaderel.news.feed com.quaderel.news.user com.quaderel.news.game
  com.quaderel.news.core com.quaderel.news.imageloader com.quaderel.news.match
  com.quaderel.flutterdata org.callavo.messenger com.ralvador.ads.sdk com.cloud.hisavana.sdk
  com.github.lzyzsd.library com.urbanairship com.xiao.nicevideoplayer "${packages[@]}")
rm -rf "$out/generated-sources/r"; mkdir -p "$out/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" -A "$base/src/main/assets" \
  -I "$framework" -J "$out/generated-sources/r" -F "$out/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${extra[*]}")"

mkdir -p "$out/test-classes/com/android/tools"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.quaderel.news
PROPS
