#!/usr/bin/env bash
# The Android steps Maven can't do by itself, run by exec-maven-plugin at generate-sources:
#  1. unpack each .aar (listed by maven-dependency-plugin in target/aars-*.txt);
#     its classes.jar (+ libs/*.jar) is extracted into target/classes (test-scope aars: target/test-classes)
#  2. aapt: R.java for com.lorvonix.nightmode, for com.lorvonix.tools (same ids; the tools classes import it)
#     and for every library package that has resources, and one resource apk for Robolectric
#  3. com/android/tools/test_config.properties on the test classpath, for Robolectric
set -euo pipefail
cd "$(dirname "$0")"
T=$PWD/target
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null && [ -f "$FRAMEWORK_RES" ] ||
  { echo "prepare.sh: needs aapt and $FRAMEWORK_RES: apt-get install -y aapt android-framework-res" >&2; exit 1; }

res=() pkgs=(com.lorvonix.tools)
unpack() { # $1: list of aar paths (':'-separated), $2: where their classes go, $3: use their res (yes/no)
  mkdir -p "$2"
  for aar in $(tr ':' ' ' < "$1"); do
    # dir name = last groupId segment + file name: android.arch.core:runtime and
    # android.arch.lifecycle:runtime are both runtime-1.1.1.aar
    d=$T/aar/$(basename "$(dirname "$(dirname "$(dirname "$aar")")")")-$(basename "$aar" .aar)
    [ -d "$d" ] || { mkdir -p "$d" && unzip -qo "$aar" -d "$d"; }
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] || continue
      unzip -qo "$jar" -d "$2"
    done
    if [ "$3" = yes ]; then
      [ -d "$d/res" ] && res+=(-S "$d/res")
      # R.txt lists the ids this library's classes read from <its package>.R (its deps' resources included)
      [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
  done
  rm -rf "$2/META-INF"   # the jars' manifests, not ours
}
unpack "$T/aars-main.txt" "$T/classes" yes
unpack "$T/aars-test.txt" "$T/test-classes" no

mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.lorvonix.nightmode
PROPS
