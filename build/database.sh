#!/usr/bin/env bash
# Makes the bundled database asset src/main/assets/belrelor.sqlite from its readable schema
# src/main/assets/belrelor.sql (tables, the settings row, sample distributors, user_version 19).
set -euo pipefail
cd "$(dirname "$0")/.."
A=src/main/assets
rm -f $A/belrelor.sqlite
sqlite3 $A/belrelor.sqlite < $A/belrelor.sql
