#!/usr/bin/env bash
# Called by the pom (exec-maven-plugin, phase generate-sources) after
# maven-dependency-plugin copied every AAR into target/aars/{main,test}/.
#  0. unzips each AAR into target/aars/{main,test}/<name>/
#  1. puts the AARs' classes.jar (and libs/*.jar) contents on the class path:
#     main AARs -> target/classes, test-only AARs -> target/test-classes
#  2. runs Debian's aapt over the app res + every main AAR's res (overlays),
#     writing R.java for the app package and for each library package
#     referenced by a classes.jar, plus the resource APK (.ap_)
#  3. writes com/android/tools/test_config.properties for Robolectric.
set -euo pipefail

BASEDIR=$(cd "${1:-.}" && pwd)
T=$(mkdir -p "${2:-$BASEDIR/target}" && cd "${2:-$BASEDIR/target}" && pwd)
AARS="$T/aars"
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASEDIR/src/main/AndroidManifest.xml" | head -1)

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install -y android-framework-res" >&2; exit 1; }

GEN_R="$T/generated-sources/r"
GEN_TR="$T/generated-test-resources"
AP="$T/resources.ap_"
rm -rf "$GEN_R" "$GEN_TR"
mkdir -p "$GEN_R" "$GEN_TR/com/android/tools" "$T/classes" "$T/test-classes"

extract_jars() { # $1 = aar dir, $2 = destination class dir
  local j
  for j in "$1"/classes.jar "$1"/libs/*.jar; do
    [ -f "$j" ] || continue
    if unzip -l "$j" 'META-INF/*' >/dev/null 2>&1; then
      unzip -qo "$j" -x 'META-INF/*' -d "$2"   # keep other jars' META-INF (services...) out
    else
      unzip -qo "$j" -d "$2"
    fi
  done
}

unpack_aars() { # $1 = dir holding *.aar files
  local a
  for a in "$1"/*.aar; do
    [ -f "$a" ] || continue
    rm -rf "${a%.aar}"
    unzip -qo "$a" -d "${a%.aar}"
  done
}
unpack_aars "$AARS/main"
unpack_aars "$AARS/test"

res_args=()
pkgs=()
for d in "$AARS"/main/*/; do
  d=${d%/}
  extract_jars "$d" "$T/classes"
  [ -f "$d/AndroidManifest.xml" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
  fi
  # generate <pkg>.R only if some library class refers to it
  if [ -f "$d/classes.jar" ] && [ "$(unzip -p "$d/classes.jar" '*.class' 2>/dev/null \
       | grep -ac "${pkg//.//}/R\\$")" != 0 ]; then
    pkgs+=("$pkg")
  fi
done
if [ -d "$AARS/test" ]; then
  for d in "$AARS"/test/*/; do extract_jars "${d%/}" "$T/test-classes"; done
fi

pkgs+=(lib.app.base.res)  # the code imports lib.app.base.res.R
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | { grep -vx -e "$APP_PKG" -e '' || true; } | paste -sd: -)

"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASEDIR/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK_RES" \
  -S "$BASEDIR/src/main/res" "${res_args[@]}" \
  ${extra:+--extra-packages "$extra"} \
  -J "$GEN_R" \
  -F "$AP"

cat > "$GEN_TR/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASEDIR/src/main/AndroidManifest.xml
android_resource_apk=$AP
android_custom_package=$APP_PKG
PROPS
echo "aapt: R for $APP_PKG${extra:+:$extra}; $(echo "${res_args[@]}" | grep -o -- '-S' | wc -l) library res dirs -> $AP"
