-- Stand-in setup of the XMPP server the app and its devices talk through: Debian's prosody,
-- on loopback only, TLS required (a self-signed certificate that start.sh makes), with plain
-- login and in-band registration (the device stand-in registers its own account). start.sh
-- fills in @PORT@, @DATA@ and @CERTS@.
run_as_root = true
daemonize = false
pidfile = "@DATA@/prosody.pid"
data_path = "@DATA@"
interfaces = { "127.0.0.1" }
c2s_ports = { @PORT@ }
s2s_ports = { }
c2s_require_encryption = true
ssl = { key = "@CERTS@/xmpp.key", certificate = "@CERTS@/xmpp.crt" }
allow_registration = true
authentication = "internal_plain"
log = { info = "@DATA@/prosody.log" }
modules_enabled = { "roster", "saslauth", "tls", "disco", "ping", "register", "posix" }
modules_disabled = { "s2s" }
VirtualHost "xmpp-host.example"
