#!/usr/bin/env bash
# STAND-IN start: Firebird 3 (Debian's firebird3.0-server) with the app's database made anew from
# src/main/sql/lepesverseny.sql, and the database servlet stand-in (stubs/ServletDatabase.java) on
# 127.0.0.1:${SERVLET_PORT:-8642}, where the app's JVM reaches it as its HTTPS proxy. Its TLS key and
# certificate for the servletURL's host are made here once; the tests' JVM trusts that certificate
# (pom.xml). Run as root.
set -euo pipefail
cd "$(dirname "$0")/.."
PORT=${SERVLET_PORT:-8642}
DB=/var/lib/firebird/3.0/data/lepesverseny.fdb
STATE=/tmp/lepesverseny-servlet
mkdir -p "$STATE"
. /etc/firebird/3.0/SYSDBA.password

if ! pgrep -x fbguard >/dev/null; then
  mkdir -p /run/firebird3.0 && chown firebird:firebird /run/firebird3.0
  su firebird -s /bin/sh -c "/usr/sbin/fbguard -daemon -forever"
fi
for i in $(seq 30); do (echo > /dev/tcp/127.0.0.1/3050) 2>/dev/null && break; sleep 1; done

if [ -f "$STATE/pid" ]; then kill "$(cat "$STATE/pid")" 2>/dev/null || true; sleep 1; fi
rm -f "$DB"
isql-fb -q -ch UTF8 -user "$ISC_USER" -password "$ISC_PASSWORD" <<SQL
CREATE DATABASE 'localhost:$DB' DEFAULT CHARACTER SET UTF8;
INPUT 'src/main/sql/lepesverseny.sql';
SQL

[ -f "$STATE/servlet.p12" ] || keytool -genkeypair -alias servlet -keyalg RSA -keysize 2048 -validity 3650 \
  -dname CN=servlet.example -ext SAN=dns:servlet.example -storetype PKCS12 \
  -keystore "$STATE/servlet.p12" -storepass lepesverseny
mvn -B -q dependency:copy -Dartifact=org.firebirdsql.jdbc:jaybird:6.0.3 -DoutputDirectory="$STATE"
nohup java -cp "$STATE/jaybird-6.0.3.jar" stubs/ServletDatabase.java "$PORT" \
  "jdbc:firebird://localhost/$DB" "$ISC_USER" "$ISC_PASSWORD" "$STATE/servlet.p12" lepesverseny > "$STATE/servlet.log" 2>&1 &
echo $! > "$STATE/pid"
for i in $(seq 60); do (echo > /dev/tcp/127.0.0.1/$PORT) 2>/dev/null && exit 0; sleep 1; done
cat "$STATE/servlet.log"; exit 1
