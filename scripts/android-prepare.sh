#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources.
# In:  $BUILD_DIR/aars.txt  (':'-separated .aar paths, Maven resolution order, all scopes)
#      $FRAMEWORK_APK (framework resources aapt links against; default: Debian's android-framework-res, API 29)
# Out: AAR classes in target/aar-classes, R.java in target/generated-sources/r,
#      target/resources.ap_, target/test-classes/com/android/tools/test_config.properties
set -euo pipefail
BASE=$(cd "$(dirname "$0")/.." && pwd)
: "${BUILD_DIR:=$BASE/target}" "${APP_PACKAGE:?}" "${FRAMEWORK_APK:=/usr/share/android-framework-res/framework-res.apk}"
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt" >&2; exit 1; }
[ -f "$FRAMEWORK_APK" ] || { echo "$FRAMEWORK_APK missing: apt-get install -y android-framework-res" >&2; exit 1; }

AARS=$BUILD_DIR/aars; CLASSES=$BUILD_DIR/aar-classes; GEN=$BUILD_DIR/generated-sources/r
rm -rf "$AARS" "$GEN"; mkdir -p "$AARS" "$CLASSES" "$GEN"

# stage src/main/java for the compilers, less the files listed in scripts/left-out.txt (paths under
# src/main/java, globs allowed) and the first commit's hand-written R pieces (aapt generates that R)
SRC=$BUILD_DIR/src-main; rm -rf "$SRC"; cp -r "$BASE/src/main/java" "$SRC"
find "$SRC" -name 'R$*.java' -delete
if [ -f "$BASE/scripts/left-out.txt" ]; then
  (cd "$SRC" && grep -v '^\s*\(#\|$\)' "$BASE/scripts/left-out.txt" | while read -r pat; do rm -rf $pat; done)
fi

# framework resources for aapt -I: Debian's framework-res.apk (API 29), as the workplace rule requires
FW=$FRAMEWORK_APK

# aapt v1 predates the res/navigation type: stage the app's res, move navigation graphs to res/xml,
# rewrite @navigation/ references, and add an R.navigation alias class after aapt ran.
STAGED=$BUILD_DIR/res-app; rm -rf "$STAGED"; cp -r "$BASE/src/main/res" "$STAGED"
nav_names=()
if [ -d "$STAGED/navigation" ]; then
  mkdir -p "$STAGED/xml"
  for f in "$STAGED"/navigation/*.xml; do
    b=$(basename "$f"); [ -e "$STAGED/xml/$b" ] && { echo "res/xml/$b clashes with res/navigation/$b" >&2; exit 1; }
    mv "$f" "$STAGED/xml/$b"; nav_names+=("${b%.xml}")
  done
  rmdir "$STAGED/navigation"
  { grep -rl '@navigation/' "$STAGED" || true; } | xargs -r sed -i 's|@navigation/|@xml/|g'
fi
res_args=(-S "$STAGED"); pkgs=(); n=0; dropped=()
IFS=':' read -r -a aar_list < "$BUILD_DIR/aars.txt" || true
for aar in "${aar_list[@]}"; do
  [ -n "$aar" ] || continue
  n=$((n+1)); d=$AARS/$(printf '%03d' $n)-$(basename "$aar" .aar)
  mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$CLASSES"
  done
  # Debian's framework-res is API 29: resources qualified -v31 and higher (MIN_DROP_API) may reference framework
  # attrs/colors that API 29 lacks (material's -v31 dynamic colours); drop them (MIN_DROP_API=99 keeps all)
  if [ -d "$d/res" ]; then
    for q in "$d"/res/*-v[0-9]*; do
      [ -d "$q" ] || continue
      api=${q##*-v}; [[ "$api" =~ ^[0-9]+$ ]] || continue
      if [ "$api" -ge "${MIN_DROP_API:-31}" ]; then rm -rf "$q"; dropped+=("$(basename "$d")/res/$(basename "$q")"); fi
    done
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
[ -n "${EXTRA_R_PACKAGES:-}" ] && IFS=':' read -r -a more <<< "$EXTRA_R_PACKAGES" && pkgs+=("${more[@]}")
extra=$(IFS=:; echo "${pkgs[*]}")
lib_res=(); for ((i=3; i<${#res_args[@]}; i+=2)); do lib_res+=("${res_args[$i]}"); done
python3 "$BASE/scripts/sanitize-res.py" "$STAGED" "${lib_res[@]}"

ASSETS=$BASE/src/main/assets; [ -d "$ASSETS" ] || { ASSETS=$BUILD_DIR/empty-assets; mkdir -p "$ASSETS"; }
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" "${res_args[@]}" -A "$ASSETS" \
  -I "$FW" --min-sdk-version 21 --target-sdk-version 34 \
  -J "$GEN" -F "$BUILD_DIR/resources.ap_" ${extra:+--extra-packages "$extra"} \
  > "$BUILD_DIR/aapt.log" 2>&1 || { cat "$BUILD_DIR/aapt.log" >&2; exit 1; }

if [ "${LSTAR_SHIM:-0}" = 1 ]; then  # see sanitize-res.py
  grep -rl 'ColorStateListItem_lStar' "$GEN" | xargs -r sed -i -E \
    's/^(\s*)public static (final )?int ColorStateListItem_lStar\s*=.*$/&\n\1public static \2int ColorStateListItem_android_lStar = ColorStateListItem_lStar;/'
fi
# every R field a library was compiled against must exist (guards the -v3x folder drop above)
python3 "$BASE/scripts/check-r.py" "$GEN" "$AARS"/*
# every library -> library method/field/class reference must resolve with the locked versions (the
# API-29 ceiling holds androidx.core at 1.6.0, below what some libraries were compiled against)
# ignored: optional/provided-by-device APIs (room-runtime -> paging; androidx.window -> OEM window extensions/sidecar)
python3 "$BASE/scripts/check-linkage.py" --ignore androidx/paging/ --ignore androidx/window/extensions/ \
  --ignore androidx/window/sidecar/ "$BUILD_DIR" "$BASE/pom.xml"

for pk in "$APP_PACKAGE" ${EXTRA_R_PACKAGES//:/ }; do
  [ ${#nav_names[@]} -gt 0 ] || break
  RJ=$GEN/${pk//.//}/R.java
  body=""; for nm in "${nav_names[@]}"; do body+="        public static final int $nm = xml.$nm;"$'\n'; done
  python3 - "$RJ" "$body" <<'PY'
import sys; p, body = sys.argv[1], sys.argv[2]
s = open(p).read(); i = s.rstrip().rfind('}')
open(p, 'w').write(s[:i] + '    public static final class navigation {\n' + body + '    }\n}\n')
PY
done

TC=$BUILD_DIR/test-classes/com/android/tools; mkdir -p "$TC"
cat > "$TC/test_config.properties" <<EOP
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_assets=$ASSETS
android_resource_apk=$BUILD_DIR/resources.ap_
android_custom_package=$APP_PACKAGE
EOP
[ ${#dropped[@]} -eq 0 ] || printf 'android-prepare: dropped %s\n' "${dropped[@]}"
echo "android-prepare: $n AARs, ${#pkgs[@]} resource packages, R in $GEN"
