#!/usr/bin/env bash
# Run by Maven (generate-sources) after dependency:build-classpath wrote target/aar-deps.txt.
# 1. unpacks every AAR dependency; its classes.jar (and libs/*.jar) go into target/classes,
#    which is on kotlinc's, javac's and surefire's class path;
# 2. compiles src/main/res with every AAR's res/ by aapt (v1) into target/resources.ap_ and
#    compiles R classes for the app package, for each AAR package that compiled classes use,
#    and for the packages given as arguments -- never androidx.cardview, whose R is in source;
# 3. writes the app's BuildConfig (values from the environment that pom.xml sets, and the manifest's versionName) and compiles it with R;
# 4. writes Robolectric's com/android/tools/test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target FW=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f $FW ]; then   # a new machine: Debian's aapt (v1) and API 29 framework
  [ "$(id -u)" = 0 ] || { echo "needs Debian packages aapt and android-framework-res" >&2; exit 1; }
  apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res >/dev/null
fi
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
rm -rf $T/aar $T/r-src $T/res-app $T/resources.ap_
mkdir -p $T/aar $T/r-src $T/classes $T/test-classes/com/android/tools
RES=() PKGS=("$@")
IFS=: read -ra FILES < $T/aar-deps.txt || true   # (no newline at its end)
for f in "${FILES[@]}"; do
  d=$T/aar/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ ! -f "$j" ] || unzip -qo "$j" -d $T/classes; done
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    # what aapt v1 does not take: <id name=..>, a format on android: attrs, @id/x before x is declared
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    RES+=(-S "$d/res")
  fi
done
rm -f $T/classes/module-info.class
# R classes for the AAR packages that the AARs' classes refer to
PKGS+=($(grep -rhoaE --exclude='R.class' --exclude='R$*.class' '[A-Za-z0-9_/]+/R\$[a-z]+' $T/classes \
  | sed 's#/R\$.*##' | tr / . | sort -u | grep -xF -f <(sed -n 's/.*package="\([^"]*\)".*/\1/p' $T/aar/*/AndroidManifest.xml) || true))
EXTRA=$(printf '%s\n' "${PKGS[@]}" | grep -vxF -e androidx.cardview -e "$APP_PKG" | sort -u | paste -sd:)
# aapt v1 insists on attr being type 0x01, the pinned ids in public.xml (and androidx/cardview/R.java)
# have attr at 0x03: compile with types 0x01 and 0x03 swapped in public.xml, then swap them back.
cp -r src/main/res $T/res-app
[ ! -f $T/res-app/values/public.xml ] || sed -i 's/0x7f01/0x7fXX/g; s/0x7f03/0x7f01/g; s/0x7fXX/0x7f03/g' $T/res-app/values/public.xml
ASSETS=(); [ ! -d src/main/assets ] || ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S $T/res-app "${RES[@]}" "${ASSETS[@]}" \
  -I $FW -J $T/r-src --extra-packages "$EXTRA" -F $T/resources.ap_ | { grep -v '^nothing matches overlay' || true; }
java tools/ResTypeSwap.java $T/resources.ap_ $T/r-src
mkdir -p "$T/r-src/${APP_PKG//.//}"
cat > "$T/r-src/${APP_PKG//.//}/BuildConfig.java" <<JAVA
package $APP_PKG;

public final class BuildConfig {
    public static final String APPLICATION_ID = "$APP_PKG";
    public static final String BUILD_TYPE = "${BUILD_TYPE:-debug}";
    public static final String VERSION_NAME = "$(sed -n 's/.*android:versionName="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml)";
    public static final String BASE_URL = "${BASE_URL:-}";
    public static final String STORE_URL = "${STORE_URL:-}";
    public static final String SDK_BASE_URL = "${SDK_BASE_URL:-}";
    public static final String SDK_REMOTE_URL = "${SDK_REMOTE_URL:-}";
    public static final String SDK_AUTHORIZATION_KEY = "${SDK_AUTHORIZATION_KEY:-}";
    public static final String SDK_LEVEL_TOKEN = "${SDK_LEVEL_TOKEN:-}";
}
JAVA
javac -nowarn -encoding UTF-8 -d $T/classes $(find $T/r-src -name '*.java')
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$APP_PKG
PROPS
