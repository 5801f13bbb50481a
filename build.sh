#!/bin/bash
set -e
command -v aapt >/dev/null || { apt-get update; apt-get install -y aapt; }
mvn -q dependency:copy-dependencies test-compile
rm -rf target/res && cp -r src/main/res target/res
# pin each resource at R.java's id
awk 'BEGIN{print "<resources>"} /class/{t=$5} /static int/{if(t=="id")print "<item type=\"id\" name=\""$4"\"/>"; printf "<public type=\"%s\" name=\"%s\" id=\"0x%x\"/>\n",t,$4,$6} END{print "</resources>"}' src/main/java/com/ralnerex/science13267/R.java > target/res/values/public.xml
aapt package -f -M src/main/AndroidManifest.xml -S target/res -I target/dependency/android-all-*.jar -F target/res.ap_
(cd target/test-classes && unzip -p ../dependency/monitor-*.aar classes.jar | jar x)
mvn test
