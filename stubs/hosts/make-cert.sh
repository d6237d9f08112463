#!/bin/sh
# Stand-in for the cloud's TLS: makes the self-signed certificate the stand-in cloud serves
# (standin.jks, password "standin"; the same file is the clients' trust store) and its PEM copy
# standin.pem for curl --cacert. Run from stubs/hosts. Re-running replaces both files.
set -e
cd "$(dirname "$0")"
rm -f standin.jks standin.pem
SAN="dns:api.example,dns:*.example,dns:files.example,dns:file-storage.example,dns:file-bucket.example"
SAN="$SAN,dns:storage.example,dns:media-files.example,dns:inquiry-files.example,dns:update-files.example"
SAN="$SAN,dns:guide-files.example,dns:support.example,dns:api.vendor.example,dns:bucket.vendor.example"
SAN="$SAN,dns:*.vendor.example,dns:oss-eu-central-1.aliyuncs.com,dns:*.oss-eu-central-1.aliyuncs.com"
SAN="$SAN,dns:zalrania-outdoor.oss-eu-central-1.aliyuncs.com,ip:127.0.0.1"
keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 \
  -dname "CN=api.example, OU=Stand-in cloud, O=Stand-in, C=DE" \
  -ext "SAN=$SAN" -ext "BC:c=ca:false" -ext "KU:c=digitalSignature,keyEncipherment" -ext "EKU=serverAuth" \
  -keystore standin.jks -storetype JKS -storepass standin -keypass standin
keytool -exportcert -rfc -alias standin -keystore standin.jks -storepass standin -file standin.pem
