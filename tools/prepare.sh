#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars, puts their classes on the class path
# (target/classes), and makes the R classes and the resource table with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
FRAMEWORK=${1:-/usr/share/android-framework-res/framework-res.apk}
T=target
rm -rf $T/aar $T/gen-r
mkdir -p $T/aar $T/gen-r $T/classes $T/test-classes/com/android/tools

res_args=()
packages=()
for aar in $T/aars/*.aar; do
  [ -e "$aar" ] || continue
  d=$T/aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then
      case "$(basename "$d")" in
        # Built against the support library: point them at AndroidX first.
        refresh-layout-*|facebook-*) mkdir -p "$d/jetified" && unzip -qo "$jar" -d "$d/jetified" &&
          python3 tools/jetify.py "$d/jetified" && cp -r "$d/jetified"/. $T/classes ;;
        *) unzip -qo "$jar" -d $T/classes ;;
      esac
    fi
  done
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  if [ -d "$d/res" ]; then
    # aapt v1 reads these after three edits.
    find "$d/res" -path '*/values*/*.xml' -exec sed -i \
      -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="\(android:[^"]*\)"\s*/>#<attr name="\1"/>#g' \
      -e '/android:lStar/d' {} +
    res_args+=(-S "$d/res")
  fi
done

# Every package whose R the code imports, or uses from its own package.
for f in $(grep -rlE '\bR\.[a-z]+\.' src/main/java stubs/java 2>/dev/null); do
  imported=$(sed -n 's/^import \([a-zA-Z0-9_.]*\)\.R;\{0,1\}\s*$/\1/p' "$f")
  if [ -n "$imported" ]; then packages+=($imported)
  else packages+=("$(sed -n 's/^package \([a-zA-Z0-9_.]*\);\{0,1\}\s*$/\1/p' "$f" | head -1)"); fi
done
# A package that writes its own R (com.kwai.opensdk.share) gets none.
extra=$(printf '%s\n' "${packages[@]}" | grep -v '^android$' | grep . | sort -u |
  while read -r p; do [ -f "src/main/java/${p//.//}/R.java" ] || echo "$p"; done | paste -sd: -)

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m -J $T/gen-r -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  --auto-add-overlay --extra-packages "$extra" -I "$FRAMEWORK" "${assets[@]}" -F $T/resources.ap_

cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.kwai.mv
EOF
# Copied again by the next build, so an AAR that left the pom leaves the class path too.
rm -rf $T/aars
