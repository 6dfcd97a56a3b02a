#!/usr/bin/env bash
# Starts the XMPP server of the runs and tests (Debian's prosody) on 127.0.0.1:PORT, unless one
# already answers there, and registers the app's account smarthome/smarthome. Its TLS certificate
# is made once, self-signed, beside truststore.p12 (password smarthome) that the tests trust.
# Usage: stubs/xmpp/start.sh [PORT]   (default 15222)
set -euo pipefail
port=${1:-15222}
here=$(cd "$(dirname "$0")" && pwd)
data=${TMPDIR:-/tmp}/smarthome-xmpp-$port
config=$data/prosody.cfg.lua
certs=${TMPDIR:-/tmp}/smarthome-xmpp-certs
listening() { (exec 3<>"/dev/tcp/127.0.0.1/$port") 2>/dev/null; }
mkdir -p "$data/certs" "$certs"
if [ ! -f "$certs/truststore.p12" ]; then
  openssl req -x509 -newkey rsa:2048 -nodes -days 3650 -subj "/CN=xmpp-host.example" \
    -keyout "$certs/xmpp.key" -out "$certs/xmpp.crt" 2>/dev/null
  keytool -importcert -noprompt -alias xmpp-host.example -file "$certs/xmpp.crt" \
    -keystore "$certs/truststore.p12" -storetype PKCS12 -storepass smarthome >/dev/null
fi
sed -e "s|@PORT@|$port|g" -e "s|@DATA@|$data|g" -e "s|@CERTS@|$certs|g" "$here/prosody.cfg.lua" > "$config"
if ! listening; then
  nohup prosody --config "$config" > "$data/stdout.log" 2>&1 &
  for _ in $(seq 50); do listening && break; sleep 0.2; done
  listening || { echo "prosody did not start, see $data"; exit 1; }
fi
prosodyctl --config "$config" register smarthome xmpp-host.example smarthome
echo "XMPP server on 127.0.0.1:$port"
