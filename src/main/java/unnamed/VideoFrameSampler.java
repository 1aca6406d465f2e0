/*
 * Decodes the first video track of a file, samples decoded frames at least 200 ms apart into an
 * 80-column grid of averaged luma values, and turns the changes between consecutive samples into a
 * list of VideoSegment records. extractSegments drives three passes: decoding with sampleGrid,
 * per-cell change statistics that mark busy cells and their neighbours as ignored, and per-frame
 * classification into full-screen, joystick-only or bounded-region segments whose bounds come from
 * percentileValue. Progress percentages reach the listener during decoding. The codec and
 * extractor are released before the analysis passes begin.
 */
package unnamed;

import android.media.Image;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

// ============================================================
// VideoFrameSampler - Grid-sampled luma analysis with spatial segmentation
// ============================================================

public final class VideoFrameSampler {

    /**
     * Sample 5 points within each grid cell: the four quadrant centres and the cell centre.
     */
    public static final List SAMPLE_POINTS;

    static {
        // Each pair holds the horizontal and vertical offsets inside a cell as fractions of its
        // width and height.
        KeyValue[] points = new KeyValue[5];
        Float quarter = 0.25F;
        points[0] = new KeyValue(quarter, quarter);
        Float threeQuarters = 0.75F;
        points[1] = new KeyValue(threeQuarters, quarter);
        points[2] = new KeyValue(quarter, threeQuarters);
        points[3] = new KeyValue(threeQuarters, threeQuarters);
        Float half = 0.5F;
        points[4] = new KeyValue(half, half);  // center
        SAMPLE_POINTS = ListUtils.listOf(points);
    }

    // Value at fraction p of a sorted list, clamped to the last element
    public static final int percentileValue(ArrayList values, float p) {
        // Example: with 10 sorted values, p 0.1 picks index 1 and p 0.9 index 9; with 3 values, p
        // 0.9 gives (int) 2.7 = 2. The clamp matters only when size times p reaches the size, as
        // with p 1.0; an empty list gives index -1 and throws, so callers pass at least three
        // values.
        return ((Number) values.get(Math.min(values.size() - 1, (int) (values.size() * p)))).intValue();
    }

    // 提取片段
    public final List extractSegments(String path, ProgressListener onProgress) throws IOException {
        // The extractor and the codec are both released in the finally block below, whether
        // decoding finishes or throws.
        MediaExtractor extractor = new MediaExtractor();
        MediaCodec codec = null;
        int gridRows;
        // Each entry pairs a presentation time in milliseconds with that frame's flattened grid of
        // 80 times gridRows luma averages.
        ArrayList frames = new ArrayList<>();
        try {
            extractor.setDataSource(path);
            int trackCount = extractor.getTrackCount();

            // First track whose MIME type is video/*
            Iterator trackIterator = RangeUtils.until(0, trackCount).iterator();
            int trackIndex;
            String trackMime;
            do {
                IntStepIterator tracks = (IntStepIterator) trackIterator;
                // A file with no video track throws NoSuchElementException here; the codec is
                // still null, so the finally block releases only the extractor.
                if (!tracks.hasMore) {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                trackIndex = tracks.nextInt();
                // A track with no MIME string is skipped just like a non-video one.
                trackMime = extractor.getTrackFormat(trackIndex).getString(MediaFormat.KEY_MIME);
            } while (trackMime == null || !StringUtils.startsWith(trackMime, "video/", false));
            extractor.selectTrack(trackIndex);
            MediaFormat fmt = extractor.getTrackFormat(trackIndex);

            long durationUs;
            if (fmt.containsKey(MediaFormat.KEY_DURATION)) {
                durationUs = fmt.getLong(MediaFormat.KEY_DURATION);
            } else {
                // A zero duration turns off progress reporting below rather than dividing by zero.
                durationUs = 0L;
            }

            // The grid is 80 columns wide; the row count follows the video's aspect ratio
            int width = fmt.getInteger(MediaFormat.KEY_WIDTH);
            // Example: a 1920x1080 frame gives 1080 * 80 / 1920 = 45 rows and a 1080x1920 frame
            // about 142; the floor of 1 keeps a very wide frame from getting zero rows.
            gridRows = Math.max(1, MathUtils.roundToInt(fmt.getInteger(MediaFormat.KEY_HEIGHT) * 80.0F / width));

            String mime = fmt.getString(MediaFormat.KEY_MIME);
            codec = MediaCodec.createDecoderByType(mime);
            fmt.setInteger(MediaFormat.KEY_PRIORITY, 1);
            // No output surface is given, so decoded frames stay in codec buffers and can be read
            // back as Image objects with getOutputImage.
            codec.configure(fmt, null, null, 0);
            codec.start();

            // Phase 1: collect grid-sampled frames at least 200 ms apart.
            MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
            boolean outputDone = false;
            boolean inputDone = false;
            int lastProgress = -1;
            long nextSampleUs = 0L;
            // Input and output run in one loop with 10 ms waits on each side; input stops once end
            // of stream is queued, and the loop ends when an output buffer carries the
            // end-of-stream flag.
            while (!outputDone) {
                if (!inputDone) {
                    int inputIndex = codec.dequeueInputBuffer(10000L);
                    if (inputIndex >= 0) {
                        ByteBuffer inputBuffer = codec.getInputBuffer(inputIndex);
                        int sampleSize = extractor.readSampleData(inputBuffer, 0);
                        // A negative size means the extractor has no more samples, so an empty
                        // buffer flagged as end of stream is queued instead.
                        if (sampleSize < 0) {
                            codec.queueInputBuffer(inputIndex, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            codec.queueInputBuffer(inputIndex, 0, sampleSize, extractor.getSampleTime(), 0);
                            extractor.advance();
                        }
                    }
                }
                int outputIndex = codec.dequeueOutputBuffer(bufferInfo, 10000L);
                // Negative indices carry no buffer, such as a timeout or a format change, so there
                // is nothing to release and the loop simply tries again.
                if (outputIndex < 0) {
                    continue;
                }
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    // The flagged buffer is still sampled and released below before the loop ends.
                    outputDone = true;
                }
                // The first non-empty frame with a time of 0 or later is sampled, then the next
                // one at least 200 ms past it; at 25 fps with frames every 40 ms, frames at 0, 200
                // and 400 ms are kept and the four between each are skipped.
                if (bufferInfo.size > 0 && bufferInfo.presentationTimeUs >= nextSampleUs) {
                    Image image = codec.getOutputImage(outputIndex);
                    if (image != null) {
                        try {
                            Long timeMs = bufferInfo.presentationTimeUs / 1000L;
                            float[] grid = sampleGrid(image, gridRows);
                            frames.add(new KeyValue(timeMs, grid));
                        } catch (Throwable e) {
                            // On failure the image is closed together with the thrown error before
                            // it is rethrown; on success it is closed just after sampling.
                            CloseableUtils.closeFinally(image, e);
                            throw e;
                        }
                        CloseableUtils.closeFinally(image, null);
                    }
                    long ptsUs = bufferInfo.presentationTimeUs;
                    // The next threshold moves forward even when no image was returned, so a
                    // missing image does not make the following frame get sampled early.
                    nextSampleUs = 200000L + ptsUs;
                    if (durationUs > 0L) {
                        // Example: a frame at 5 s of a 20 s video gives 5,000,000 * 100 /
                        // 20,000,000 = 25; each percentage is sent only once, when it changes.
                        int progress = (int) (ptsUs * 100L / durationUs);
                        if (progress != lastProgress) {
                            onProgress.onProgress(progress);
                            lastProgress = progress;
                        }
                    }
                }
                // Every dequeued output buffer is handed back without rendering, sampled or not,
                // so the codec never runs out of output buffers.
                codec.releaseOutputBuffer(outputIndex, false);
            }
        } finally {
            // Errors while stopping are ignored; the codec, if one was created (a file without a
            // video track has none), and the extractor are released regardless
            if (codec != null) {
                try {
                    codec.stop();
                } catch (Throwable ignored) {
                }
                codec.release();
            }
            extractor.release();
        }

        List segments;
        if (frames.size() < 2) {
            // With fewer than two samples there is no pair of frames to compare, so an empty list
            // is returned.
            segments = EmptyListValue.INSTANCE;
        } else {
            int gridSize = 80 * gridRows;

            // Phase 2: per-frame, per-cell changed status and per-cell change statistics.
            int frameCount = frames.size();
            // Row i describes the change from frame i-1 to frame i, so row 0 stays all false and
            // is never read.
            boolean[][] cellChanged = new boolean[frameCount][];
            for (int i = 0; i < frameCount; i++) {
                cellChanged[i] = new boolean[gridSize];
            }
            // The number of frame pairs in which each cell changed.
            int[] coverageMap = new int[gridSize];
            int[] lastChangeSec = new int[gridSize];  // for temporal spread
            for (int cell = 0; cell < gridSize; cell++) {
                lastChangeSec[cell] = -1;
            }
            int[] timeSpreadMap = new int[gridSize];  // distinct seconds with a change

            int pairCount = frames.size();
            for (int i = 1; i < pairCount; i++) {
                float[] g1 = (float[]) ((KeyValue) frames.get(i - 1)).second;
                float[] g2 = (float[]) ((KeyValue) frames.get(i)).second;
                // The second is taken from the later frame of the pair, in whole seconds since the
                // stream start.
                int sec = (int) (((Number) ((KeyValue) frames.get(i)).first).longValue() / 1000L);
                for (int cell = 0; cell < gridSize; cell++) {
                    // A cell changes when its averaged luma, on the 0 to 255 scale, moves by more
                    // than 14 between the two samples.
                    if (Math.abs(g1[cell] - g2[cell]) > 14.0F) {
                        cellChanged[i][cell] = true;
                        coverageMap[cell]++;
                        // While seconds arrive in increasing order, each distinct second counts
                        // once per cell, however many pairs inside it changed.
                        if (lastChangeSec[cell] != sec) {
                            lastChangeSec[cell] = sec;
                            timeSpreadMap[cell]++;
                        }
                    }
                }
            }

            // Cells that change in most frames or across most seconds are treated as overlays
            int durationSec = Math.max(1,
                    (int) ((((Number) ((KeyValue) CollectionUtils.last(frames)).first).longValue()
                    - ((Number) ((KeyValue) CollectionUtils.first(frames)).first).longValue()) / 1000L));
            // Example: with 61 frames and first and last times 0 and 12,400 ms, there are 60 pairs
            // and durationSec is 12, so a cell is an overlay if it changed in more than 27 pairs
            // or in more than 6 distinct seconds; the seconds rule applies only from 5 seconds up.
            boolean[] isFloatingOverlay = new boolean[gridSize];
            for (int idx = 0; idx < gridSize; idx++) {
                isFloatingOverlay[idx] = coverageMap[idx] > (frames.size() - 1) * 0.45F
                        || durationSec >= 5 && timeSpreadMap[idx] > durationSec * 0.5F;
            }

            // Ignore the top 5% of rows and every cell within a 3x3 neighbourhood of an overlay cell
            boolean[] ignoredCells = new boolean[gridSize];
            for (int cellIdx = 0; cellIdx < gridSize; cellIdx++) {
                int cellY = cellIdx / 80;
                int cellX = cellIdx % 80;
                boolean ignored = false;
                // Example: with 45 rows the limit is 2.25, so rows 0, 1 and 2 are always ignored.
                if (cellY < gridRows * 0.05F) {
                    ignored = true;
                } else {
                    // The offsets run from -1 to 1, so the cell itself is one of the nine checked.
                    IntStepProgression rowOffsets = new IntStepRange(-1, 1, 1);
                    Iterator rowIterator = rowOffsets.iterator();
                    search:
                    while (true) {
                        IntStepIterator rows = (IntStepIterator) rowIterator;
                        if (!rows.hasMore) {
                            break;
                        }
                        int dy = rows.nextInt();
                        IntStepProgression colOffsets = new IntStepRange(-1, 1, 1);
                        Iterator colIterator = colOffsets.iterator();
                        while (true) {
                            IntStepIterator cols = (IntStepIterator) colIterator;
                            if (!cols.hasMore) {
                                break;
                            }
                            int dx = cols.nextInt();
                            int ny = cellY + dy;
                            int nx = dx + cellX;
                            // The column bounds check keeps an edge cell from matching a cell that
                            // wraps onto the next or previous row.
                            if (ny >= 0 && ny < gridRows && nx >= 0 && nx < 80 && isFloatingOverlay[ny * 80 + nx]) {
                                ignored = true;
                                break search;
                            }
                        }
                    }
                }
                ignoredCells[cellIdx] = ignored;
            }

            // Phase 3: build per-frame segments using robust percentiles to throw out random screen noise.
            ArrayList result = new ArrayList<>();
            int segmentFrameCount = frames.size();
            for (int i = 1; i < segmentFrameCount; i++) {
                // xs and ys are parallel lists: position k in both describes the same changed,
                // non-ignored cell.
                ArrayList xs = new ArrayList<>();
                ArrayList ys = new ArrayList<>();
                for (int cellIndex = 0; cellIndex < gridSize; cellIndex++) {
                    if (cellChanged[i][cellIndex] && !ignoredCells[cellIndex]) {
                        xs.add(Integer.valueOf(cellIndex % 80));
                        ys.add(Integer.valueOf(cellIndex / 80));
                    }
                }

                // Screen usage (coverage) = how full the screen is with active changes
                float changedCount = xs.size();
                float gridCells = gridSize;
                // Coverage is taken over the whole grid, ignored cells included, and keeps this
                // unfiltered value even after the top-area filtering below.
                float coverageByPercent = changedCount / gridCells;
                long tsMs = ((Number) ((KeyValue) frames.get(i)).first).longValue();
                // Frames earlier than 800 ms never produce a segment.
                if (tsMs >= 800L) {
                    float rowCount = gridRows;
                    // Example: with 45 rows the limit is 27, so rows 0 to 26 form the top area and
                    // rows 27 to 44 the bottom.
                    int topAreaLimit = (int) (0.6F * rowCount);

                    // Changed cells in the top 60% of the screen
                    int topCells;
                    if (ys.isEmpty()) {
                        topCells = 0;
                    } else {
                        int ysSize = ys.size();
                        topCells = 0;
                        int k = 0;
                        while (k < ysSize) {
                            Object y = ys.get(k);
                            k++;
                            if (((Number) y).intValue() < topAreaLimit && ++topCells < 0) {
                                throw new ArithmeticException("Count overflow has happened.");
                            }
                        }
                    }

                    // Indices of changed cells in the bottom 40%
                    IntStepProgression indices = new IntStepRange(0, ys.size() - 1, 1);
                    // These are positions into xs and ys, not grid cell indices, so they are
                    // always used through xs.get and ys.get.
                    ArrayList bottomIndices = new ArrayList<>();
                    Iterator indexIterator = indices.iterator();
                    while (true) {
                        IntStepIterator it = (IntStepIterator) indexIterator;
                        if (!it.hasMore) {
                            break;
                        }
                        Object index = it.next();
                        if (((Number) ys.get(((Number) index).intValue())).intValue() >= topAreaLimit) {
                            bottomIndices.add(index);
                        }
                    }

                    // A small, compact cluster in the bottom area counts as a joystick
                    boolean hasJoystickBox;
                    // Example for a 45-row grid of 3600 cells: coverage at most 40%, at least one
                    // top cell, 3 to 72 bottom cells, a column span of at most 16 and a row span
                    // of at most 7.2, that is 7 rows.
                    if (coverageByPercent <= 0.4F && topCells >= 1) {
                        int bottomCount = bottomIndices.size();
                        if (3 <= bottomCount && bottomCount <= (int) (gridCells * 0.02F)) {
                            Iterator maxXIterator = bottomIndices.iterator();
                            if (!maxXIterator.hasNext()) {
                                ExceptionUtils.throwNoSuchElement();
                                return null;
                            }
                            int joyMaxX = ((Number) xs.get(((Number) maxXIterator.next()).intValue())).intValue();
                            while (maxXIterator.hasNext()) {
                                int x = ((Number) xs.get(((Number) maxXIterator.next()).intValue())).intValue();
                                if (joyMaxX < x) {
                                    joyMaxX = x;
                                }
                            }
                            Iterator minXIterator = bottomIndices.iterator();
                            if (!minXIterator.hasNext()) {
                                ExceptionUtils.throwNoSuchElement();
                                return null;
                            }
                            int joyMinX = ((Number) xs.get(((Number) minXIterator.next()).intValue())).intValue();
                            while (minXIterator.hasNext()) {
                                int x = ((Number) xs.get(((Number) minXIterator.next()).intValue())).intValue();
                                if (joyMinX > x) {
                                    joyMinX = x;
                                }
                            }
                            if (joyMaxX - joyMinX + 1 <= 16.0F) {
                                Iterator maxYIterator = bottomIndices.iterator();
                                if (!maxYIterator.hasNext()) {
                                    ExceptionUtils.throwNoSuchElement();
                                    return null;
                                }
                                int joyMaxY = ((Number) ys.get(((Number) maxYIterator.next()).intValue())).intValue();
                                while (maxYIterator.hasNext()) {
                                    int y = ((Number) ys.get(((Number) maxYIterator.next()).intValue())).intValue();
                                    if (joyMaxY < y) {
                                        joyMaxY = y;
                                    }
                                }
                                Iterator minYIterator = bottomIndices.iterator();
                                if (!minYIterator.hasNext()) {
                                    ExceptionUtils.throwNoSuchElement();
                                    return null;
                                }
                                int joyMinY = ((Number) ys.get(((Number) minYIterator.next()).intValue())).intValue();
                                while (minYIterator.hasNext()) {
                                    int y = ((Number) ys.get(((Number) minYIterator.next()).intValue())).intValue();
                                    if (joyMinY > y) {
                                        joyMinY = y;
                                    }
                                }
                                if (joyMaxY - joyMinY + 1 <= 0.16F * rowCount) {
                                    hasJoystickBox = true;
                                } else {
                                    hasJoystickBox = false;
                                }
                            } else {
                                hasJoystickBox = false;
                            }
                        } else {
                            hasJoystickBox = false;
                        }
                    } else {
                        hasJoystickBox = false;
                    }

                    float joyCenterX;
                    if (hasJoystickBox) {
                        Iterator minXIterator = bottomIndices.iterator();
                        if (!minXIterator.hasNext()) {
                            ExceptionUtils.throwNoSuchElement();
                            return null;
                        }
                        int screenMinX = ((Number) xs.get(((Number) minXIterator.next()).intValue())).intValue();
                        while (minXIterator.hasNext()) {
                            int x = ((Number) xs.get(((Number) minXIterator.next()).intValue())).intValue();
                            if (screenMinX > x) {
                                screenMinX = x;
                            }
                        }
                        Iterator maxXIterator = bottomIndices.iterator();
                        if (!maxXIterator.hasNext()) {
                            ExceptionUtils.throwNoSuchElement();
                            return null;
                        }
                        int screenMaxX = ((Number) xs.get(((Number) maxXIterator.next()).intValue())).intValue();
                        while (maxXIterator.hasNext()) {
                            int x = ((Number) xs.get(((Number) maxXIterator.next()).intValue())).intValue();
                            if (screenMaxX < x) {
                                screenMaxX = x;
                            }
                        }
                        // The centre is a fraction of the frame width; for bottom columns 10 to 17
                        // it is (10 + 17 + 1) / 2 / 80 = 0.175, and -1 marks that no joystick was
                        // found.
                        joyCenterX = (screenMinX + screenMaxX + 1) / 2.0F / 80.0F;
                    } else {
                        joyCenterX = -1.0F;
                    }

                    // Keep only the cells in the top area when the bottom area holds some of them
                    if (coverageByPercent <= 0.4F && topCells >= 3 && topCells < ys.size()) {
                        IntStepProgression topRange = new IntStepRange(0, ys.size() - 1, 1);
                        ArrayList topIndices = new ArrayList<>();
                        Iterator topIterator = topRange.iterator();
                        while (true) {
                            IntStepIterator it = (IntStepIterator) topIterator;
                            if (!it.hasMore) {
                                break;
                            }
                            Object index = it.next();
                            if (((Number) ys.get(((Number) index).intValue())).intValue() < topAreaLimit) {
                                topIndices.add(index);
                            }
                        }
                        ArrayList topXs = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(topIndices, 10));
                        int topXCount = topIndices.size();
                        int xIndex = 0;
                        while (xIndex < topXCount) {
                            Object index = topIndices.get(xIndex);
                            xIndex++;
                            topXs.add(Integer.valueOf(((Number) xs.get(((Number) index).intValue())).intValue()));
                        }
                        ArrayList topYs = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(topIndices, 10));
                        int topYCount = topIndices.size();
                        int yIndex = 0;
                        while (yIndex < topYCount) {
                            Object index = topIndices.get(yIndex);
                            yIndex++;
                            topYs.add(Integer.valueOf(((Number) ys.get(((Number) index).intValue())).intValue()));
                        }
                        xs.clear();
                        xs.addAll(topXs);
                        ys.clear();
                        ys.addAll(topYs);
                    }

                    // 1. Team Fight / Full Screen Update
                    if (coverageByPercent > 0.4F) {
                        // The full-screen segment is centred at 0.5, 0.5 with full width and
                        // height, and its first flag is set.
                        result.add(new VideoSegment(tsMs, 0.5F, 0.5F, 1.0F, 1.0F, coverageByPercent, true, false, -1.0F));
                    } else {
                        // With fewer than three cells no region is built; the frame yields only a
                        // joystick marker with zero size and coverage if a joystick was found, and
                        // nothing otherwise.
                        if (xs.size() < 3) {
                            if (hasJoystickBox) {
                                result.add(new VideoSegment(
                                        tsMs, 0.5F, 0.8F,   // 默认在屏幕中下方
                                        0.0F, 0.0F, 0.0F,
                                        false, true, joyCenterX));
                            }
                            continue;
                        }
                        if (xs.size() > 1) {
                            // Sorting xs and ys apart breaks their pairing, which is no longer
                            // needed because only percentiles are read from here on.
                            Collections.sort(xs);
                        }
                        if (ys.size() > 1) {
                            Collections.sort(ys);
                        }
                        // Taking the 10th and 90th percentiles drops stray outlying cells;
                        // example: with 20 sorted xs, index 2 gives minX and index 18 plus 1 gives
                        // maxX, the exclusive right edge.
                        int minX = percentileValue(xs, 0.1F);
                        int maxX = percentileValue(xs, 0.9F) + 1;
                        int minY = percentileValue(ys, 0.1F);
                        int maxY = percentileValue(ys, 0.9F) + 1;

                        // Size is a coverage indicator and anchor represents the center
                        result.add(new VideoSegment(tsMs,
                                (minX + maxX) / 2.0F / 80.0F,
                                (minY + maxY) / 2.0F / rowCount,
                                (maxX - minX) / 80.0F,
                                (maxY - minY) / rowCount,
                                coverageByPercent,
                                false, hasJoystickBox, joyCenterX));
                    }
                }
            }
            // Segments are in frame order, one at most per sampled frame from the second onward.
            segments = result;
        }
        return segments;
    }

    // 平均五点采样
    public final float[] sampleGrid(Image image, int rows) {
        // Only the first plane is read, which for YUV decoder output is the luma plane.
        Image.Plane plane = image.getPlanes()[0];
        ByteBuffer buf = plane.getBuffer();
        int rowStride = plane.getRowStride();
        int pixStride = plane.getPixelStride();
        int imgW = image.getWidth();
        int imgH = image.getHeight();
        // Cells are stored row by row, so cell (row, col) sits at row * 80 + col.
        float[] grid = new float[80 * rows];

        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < 80; col++) {
                List points = VideoFrameSampler.SAMPLE_POINTS;
                int total = 0;
                for (KeyValue point : (List<KeyValue>) points) {
                    float fx = ((Number) point.first).floatValue();
                    float fy = ((Number) point.second).floatValue();
                    // 计算在像素空间的精确坐标
                    total += buf.get(Math.min(imgW - 1, (int) ((col + fx) * imgW / 80.0F)) * pixStride
                            + Math.min(imgH - 1, (int) ((row + fy) * imgH / rows)) * rowStride) & 0xff;
                }
                // The average is taken over all five sample points, so values stay on the 0 to 255
                // scale.
                grid[row * 80 + col] = (float) total / points.size();
            }
        }
        return grid;
    }
}
