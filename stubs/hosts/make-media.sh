#!/bin/sh
# Stand-in for the cloud's sample media: makes the two short guide videos (synthetic test
# pictures, H.264 baseline) that the stand-in file hosts serve from files/guide/ under
# https://files.example/guide/… and that the sample guide list links to. Needs ffmpeg.
# Run from stubs/hosts; re-running replaces them.
set -e
cd "$(dirname "$0")"
mkdir -p files/guide
ffmpeg -hide_banner -loglevel error -y -f lavfi -i "testsrc=size=320x180:rate=15:duration=2" \
  -c:v libx264 -pix_fmt yuv420p -profile:v baseline -movflags +faststart files/guide/th35-quick-start.mp4
ffmpeg -hide_banner -loglevel error -y -f lavfi -i "smptebars=size=320x180:rate=15:duration=2" \
  -c:v libx264 -pix_fmt yuv420p -profile:v baseline -movflags +faststart files/guide/th35-palettes.mp4
