/*
 * Turns a ShapeAppearanceModel and a bounds rectangle into one Path outline. getPath first
 * prepares each of four indices: an edge path, a transform that rotates it and places it at a
 * bounds point, and a corner transform anchored at that edge's mapped i()/j() point. It then
 * appends edges and connecting pieces alternately in index order. Each piece's size comes from the
 * gap to the next edge. Pieces that must be clipped go into a separate path, which is united with
 * the result at the end. An optional listener receives every piece with its transform.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Build;

/**
 * Builds a shape outline from four edges walked clockwise from the top-right point. All scratch
 * buffers are instance fields, so calls on one instance, including the shared getInstance() one,
 * must not overlap.
 */
public class ShapeAppearancePathProvider {

  /**
   * Holder class: INSTANCE is created when getInstance first touches this class, and JVM class
   * initialization makes that creation happen once.
   */
  public static class SingletonHolder {

    public static final ShapeAppearancePathProvider INSTANCE = new ShapeAppearancePathProvider();
  }

  /**
   * Bundles the inputs of one getPath call; path is the output that the append methods write into.
   */
  public static final class ShapeAppearancePathSpec {

    public final PathListener         listener;
    public final ShapeAppearanceModel shapeAppearance;
    public final float                interpolation;
    public final RectF                bounds;
    public final Path                 path;

    public ShapeAppearancePathSpec(final ShapeAppearanceModel shapeAppearance,
                             final float interpolation, final RectF bounds, final PathListener listener,
                             final Path path) {
      this.listener = listener;
      this.shapeAppearance = shapeAppearance;
      this.interpolation = interpolation;
      this.bounds = bounds;
      this.path = path;
    }
  }

  /**
   * Optional callbacks that run during appending, once per index for each kind, with the piece,
   * its transform and the index.
   */
  public interface PathListener {

    void onCornerPathCreated(ShapePath cornerPath, Matrix transform, int cornerIndex);

    void onEdgePathCreated(ShapePath edgePath, Matrix transform, int edgeIndex);
  }

  private static final float    SHADOW_EDGE_FIX_SCALE             = .001f;
  /**
   * Index 0 starts at top-right, 1 at bottom-right, 2 at bottom-left and 3 at top-left (see
   * getEdgePoint).
   */
  private static final int      ANGLE_LEFT                        = 2;
  private static final int      ANGLE_UP                          = 3;
  private static final int      ANGLE_RIGHT                       = 0;
  private static final int      ANGLE_DOWN                        = 1;
  /**
   * Per-index transforms and edge paths, allocated once in the constructor and overwritten by
   * every getPath call. prepareEdge fills edgeTransforms and edgePaths, and prepareCorner fills
   * cornerTransforms.
   */
  public final         Matrix[] cornerTransforms                  = new Matrix[4];
  public final Matrix[] edgeTransforms = new Matrix[4];
  public final ShapePath[] edgePaths = new ShapePath[4];
  /**
   * When false, the clipped branch in appendCorner never runs, so every piece goes straight into
   * the result and edgePath stays empty.
   */
  public boolean clipPathEnabled  = true;
  public final PointF        tempPoint  = new PointF();
  /**
   * edgePath collects clipped pieces for the final union. clipPath holds the bounds rectangle that
   * is subtracted from them.
   */
  public final Path edgePath  = new Path();
  public final Path clipPath  = new Path();
  /**
   * tempEdge is the single ShapePath used for every connecting piece, so the object passed to
   * onEdgePathCreated is reused for the next index.
   */
  public final ShapePath tempEdge = new ShapePath();
  public final Path        scratchPath         = new Path();
  public final Path        cornerPath          = new Path();
  /**
   * Scratch coordinate pairs. getEdgeDistance and prepareCorner overwrite tempCoords as well.
   */
  public final float[]        tempCoords         = new float[2];
  public final float[]        tempCoords2        = new float[2];

  /**
   * Creates the per-index objects once; later getPath calls reset and reuse them.
   */
  public ShapeAppearancePathProvider() {
    for (int i = 0; i < 4; i++) {
      edgePaths[i] = new ShapePath();
      edgeTransforms[i] = new Matrix();
      cornerTransforms[i] = new Matrix();
    }
  }

  public static ShapeAppearancePathProvider getInstance() {
    return SingletonHolder.INSTANCE;
  }

  /**
   * Rotation in degrees: index 0 gives 90, 1 gives 180, 2 gives 270 and 3 gives 0. The same angle
   * orients both the edge and the corner transform of that index.
   */
  public final float getEdgeAngle(final int index) {
    return (index + 1) % 4 * 90;
  }

  /**
   * Maps edge index's k()/l() point through its transform to start or continue the outline, then
   * passes the same transform and the result path to d.
   */
  public final void appendEdge(final ShapeAppearancePathSpec params, final int index) {

    tempCoords[0] = edgePaths[index].k();
    tempCoords[1] = edgePaths[index].l();
    edgeTransforms[index].mapPoints(tempCoords);

    // Only edge 0 starts a subpath; later edges join it with a straight line, so edges must be
    // appended in index order.
    if (index == 0) {
      params.path.moveTo(tempCoords[0], tempCoords[1]);
    } else {
      params.path.lineTo(tempCoords[0], tempCoords[1]);
    }

    edgePaths[index].d(edgeTransforms[index], params.path);

    // listener is null when called through getPathSimple, so no callback runs then.
    if (params.listener != null) {
      params.listener.onCornerPathCreated(edgePaths[index], edgeTransforms[index], index);
    }
  }

  /**
   * Builds the piece joining edge index to the next edge and adds it to the result path, or to
   * edgePath when it must be clipped.
   */
  public final void appendCorner(final ShapeAppearancePathSpec params, final int index) {

    // Index 3 wraps to 0, so the last piece connects back to the first edge.
    final int next = (index + 1) % 4;
    tempCoords[0] = edgePaths[index].i();
    tempCoords[1] = edgePaths[index].j();
    edgeTransforms[index].mapPoints(tempCoords);

    tempCoords2[0] = edgePaths[next].k();
    tempCoords2[1] = edgePaths[next].l();
    edgeTransforms[next].mapPoints(tempCoords2);

    // This is the gap length between this edge's i()/j() point and the next edge's k()/l() point,
    // less .001 and clamped at zero. A 3-by-4 gap gives 4.999; coincident points give 0.
    final float theta = Math.max((float) Math.hypot(tempCoords[0] - tempCoords2[0], tempCoords[1] - tempCoords2[1]) - SHADOW_EDGE_FIX_SCALE, 0F);
    // getEdgeDistance reuses tempCoords, so it must run after theta has been computed from them.
    final float edgeDistance = getEdgeDistance(params.bounds, index);
    tempEdge.n(0, 0);
    final EdgeTreatment angleTreatment = getAngleTreatment(index, params.shapeAppearance);
    angleTreatment.b(theta, edgeDistance, params.interpolation, tempEdge);

    // cornerPath is reset on each call, so the clip checks see only this piece.
    cornerPath.reset();
    tempEdge.d(cornerTransforms[index], cornerPath);

    // Path.op needs API 19. isEdgeClipped narrows cornerPath to its overlap, so the second check
    // sees only what overlapped edge index; when a() is true, neither check runs.
    if (clipPathEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT &&
        (angleTreatment.a() || isEdgeClipped(cornerPath, index) || isEdgeClipped(cornerPath, next))) {
      cornerPath.op(cornerPath, clipPath, Path.Op.DIFFERENCE);
      // The separate subpath starts at tempEdge's k()/l() point, mapped through the corner
      // transform.
      tempCoords[0] = tempEdge.k();
      tempCoords[1] = tempEdge.l();
      cornerTransforms[index].mapPoints(tempCoords);

      // Clipped pieces go to the separate edgePath as their own subpath and are united into the
      // result at the end of getPath.
      edgePath.moveTo(tempCoords[0], tempCoords[1]);
      tempEdge.d(cornerTransforms[index], this.edgePath);
    } else {
      tempEdge.d(cornerTransforms[index], params.path);
    }
    if (params.listener != null) {
      params.listener.onEdgePathCreated(tempEdge, cornerTransforms[index], index);
    }
  }

  /**
   * Fills path with the outline for paintBounds. path is rewound first, so any earlier contents
   * are lost. It uses this instance's shared scratch state throughout.
   */
  public void getPath(final ShapeAppearanceModel shapeAppearance, final float interpolation, final RectF paintBounds, final PathListener listener, final Path path) {

    // All paths are reset before building; clipPath becomes the bounds rectangle.
    path.rewind();
    edgePath.rewind();
    clipPath.rewind();
    clipPath.addRect(paintBounds, Path.Direction.CW);

    // A new spec per call carries the arguments to the prepare and append steps.
    final ShapeAppearancePathSpec params = new ShapeAppearancePathSpec(shapeAppearance, interpolation, paintBounds, listener, path);

    // Every edge and corner transform is prepared before any appending, because appendCorner reads
    // the next index's edge, which for index 3 is edge 0.
    for (int i = 0; i < 4; i++) {
      prepareEdge(params, i);
      prepareCorner(i);
    }

    for (int i = 0; i < 4; i++) {
      appendEdge(params, i);
      appendCorner(params, i);
    }

    // Closing returns each subpath to its start point.
    path.close();
    edgePath.close();

    // Union happens only when a clipped piece was added. Below API 19 edgePath always stays empty,
    // since the clipped branch needs API 19 too.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !edgePath.isEmpty()) {
      path.op(edgePath, Path.Op.UNION);
    }
  }

  /**
   * Same as getPath with no listener, so no callbacks fire.
   */
  public void getPathSimple(final ShapeAppearanceModel shapeAppearance, final float interpolation, final RectF paintBounds, final Path path) {
    getPath(shapeAppearance, interpolation, paintBounds, null, path);
  }

  /**
   * Finds the connection point of the edge at {@code index}.
   */
  public final void getEdgePoint(final int index, final RectF bounds, final PointF point) {
    switch (index) {
      case ANGLE_UP:
        point.set(bounds.left, bounds.top);
        break;
      case ANGLE_RIGHT:
        point.set(bounds.right, bounds.top);
        break;
      case ANGLE_DOWN:
        point.set(bounds.right, bounds.bottom);
        break;
      case ANGLE_LEFT:
        point.set(bounds.left, bounds.bottom);
        break;
      // Indices outside 0..3 fall back to the index-0 values, as in the lookups below.
      default:
        point.set(bounds.right, bounds.top);
        break;
    }
  }

  /**
   * Returns the corner treatment at {@code index}.
   */
  public final CornerSize getCornerTreatment(final int index, final ShapeAppearanceModel shapeAppearance) {
    // Returns a CornerSize, which prepareEdge passes, together with the bounds, into the
    // CornerTreatment from getEdgeTreatment.
    switch (index) {
      case ANGLE_UP:
        return shapeAppearance.r();
      case ANGLE_RIGHT:
        return shapeAppearance.t();
      case ANGLE_DOWN:
        return shapeAppearance.l();
      case ANGLE_LEFT:
        return shapeAppearance.j();
      default:
        return shapeAppearance.t();
    }
  }

  /**
   * Returns the edge treatment at {@code index}.
   */
  public final CornerTreatment getEdgeTreatment(final int index, final ShapeAppearanceModel shapeAppearance) {
    // prepareEdge calls b on the result, with edgePaths[index], the interpolation, the bounds and
    // the size from getCornerTreatment.
    switch (index) {
      case ANGLE_UP:
        return shapeAppearance.q();
      case ANGLE_RIGHT:
        return shapeAppearance.s();
      case ANGLE_DOWN:
        return shapeAppearance.k();
      case ANGLE_LEFT:
        return shapeAppearance.i();
      default:
        return shapeAppearance.s();
    }
  }

  /**
   * Returns the perpendicular distance from the absolute edge location to the center of the shape at {@code index}.
   */
  public final float getEdgeDistance(final RectF bounds, final int index) {
    // Reads the edge path's c and d_3 fields, so edgePaths[index] and edgeTransforms[index] must
    // already be prepared for this getPath call.
    tempCoords[0] = edgePaths[index].c;
    tempCoords[1] = edgePaths[index].d_3;
    edgeTransforms[index].mapPoints(tempCoords);
    // Indices 1 and 3 measure horizontally, 0 and 2 vertically. For example, bounds 0..100 wide
    // and a mapped x of 20 give 30.
    if (index == ANGLE_UP || index == ANGLE_DOWN) {
      return Math.abs(bounds.centerX() - tempCoords[0]);
    }
    return Math.abs(bounds.centerY() - tempCoords[1]);
  }

  /**
   * Returns the EdgeTreatment that appendCorner calls with the gap length, edge distance and
   * interpolation. A true a() on it forces the clipped branch.
   */
  public final EdgeTreatment getAngleTreatment(final int index, final ShapeAppearanceModel shapeAppearance) {
    switch (index) {
      case ANGLE_LEFT:
        return shapeAppearance.n();
      case ANGLE_UP:
        return shapeAppearance.p();
      case ANGLE_RIGHT:
        return shapeAppearance.o();
      case ANGLE_DOWN:
        return shapeAppearance.h();
      default:
        return shapeAppearance.o();
    }
  }

  /**
   * Checks whether {@code focusPath} still overlaps the transformed path at {@code index};
   * {@code focusPath} is reduced to that intersection.
   */
  public final boolean isEdgeClipped(final Path focusPath, final int index) {

    // scratchPath is rebuilt from edge index on each call, from the current edgePaths and
    // edgeTransforms.
    scratchPath.reset();
    edgePaths[index].d(edgeTransforms[index], scratchPath);

    final RectF bounds = new RectF();
    focusPath.computeBounds(bounds, true);

    scratchPath.computeBounds(bounds, true);
    focusPath.op(scratchPath, Path.Op.INTERSECT);
    focusPath.computeBounds(bounds, true);

    // Only an overlap with nonzero width and height counts; a zero-width overlap returns false.
    return !bounds.isEmpty() || bounds.width() > 1.0f && bounds.height() > 1.0f;
  }

  /**
   * The CornerTreatment's b fills edgePaths[index] first; the transform is then reset and rebuilt,
   * so nothing from an earlier getPath carries over.
   */
  public final void prepareEdge(final ShapeAppearancePathSpec params, final int index) {
    final CornerSize cornerTreatment = getCornerTreatment(index, params.shapeAppearance);
    getEdgeTreatment(index, params.shapeAppearance).b(edgePaths[index], 90.0f, params.interpolation, params.bounds, cornerTreatment);
    final float edgeAngle = getEdgeAngle(index);
    // Translate to the edge point, then preRotate, so local coordinates are rotated before being
    // moved. For index 0 the edge is turned 90 degrees and placed at (right, top).
    edgeTransforms[index].reset();
    getEdgePoint(index, params.bounds, tempPoint);
    edgeTransforms[index].setTranslate(tempPoint.x, tempPoint.y);
    edgeTransforms[index].preRotate(edgeAngle);
  }

  public final void prepareCorner(final int index) {
    // The corner transform is anchored at the mapped i()/j() point, so prepareEdge for the same
    // index must run first.
    tempCoords[0] = edgePaths[index].i();
    tempCoords[1] = edgePaths[index].j();
    edgeTransforms[index].mapPoints(tempCoords);
    final float cornerAngle = getEdgeAngle(index);
    cornerTransforms[index].reset();
    cornerTransforms[index].setTranslate(tempCoords[0], tempCoords[1]);
    cornerTransforms[index].preRotate(cornerAngle);
  }
}
