#!/usr/bin/env bash
# Build step for the Android side under Maven: unpacks the AARs that copy-dependencies fetched into
# target/aars, puts their classes on the class path, makes R and the resources APK with Debian's
# aapt, and makes what the tests need to reach the portal stub (hosts file, key, Robolectric config).
set -euo pipefail
cd "$(dirname "$0")/.."
t=$PWD/target
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$t/aar-x" && mkdir -p "$t/aar-x" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
res=() packages=()
for scope in main test; do
  dest=$t/classes; [ $scope = test ] && dest=$t/test-classes
  for aar in "$t"/aars/$scope/*.aar; do
    [ -e "$aar" ] || continue
    x=$t/aar-x/$(basename "$aar" .aar)
    mkdir -p "$x" && unzip -q -o "$aar" -d "$x"
    for jar in "$x"/classes.jar "$x"/libs/*.jar; do [ -e "$jar" ] && unzip -q -o "$jar" -d "$dest"; done
    if [ $scope = main ] && [ -d "$x/res" ]; then
      # aapt 1 reads ids only as <item type="id" name="x"/>.
      find "$x/res" -name 'values*.xml' -exec sed -i -E 's#<id name="([^"]+)"( ?/>)#<item type="id" name="\1"\2#g; s#<id name="([^"]+)">([^<]*)</id>#<item type="id" name="\1">\2</item>#g' {} +
      res+=(-S "$x/res")
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)")
    fi
  done
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I "$framework" -J "$t/generated-sources/r" -F "$t/resources.ap_" --extra-packages "$extra"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.example.itfcorg
PROPS
# portal.example is this machine, with a self-signed key that the JVM trusts (key and trust store in one file).
echo "127.0.0.1 portal.example" > "$t/hosts"
[ -e "$t/portal.p12" ] || keytool -genkeypair -alias portal -keyalg RSA -keysize 2048 -validity 3650 \
  -dname CN=portal.example -ext san=dns:portal.example -storetype PKCS12 -keystore "$t/portal.p12" -storepass changeit >/dev/null 2>&1
