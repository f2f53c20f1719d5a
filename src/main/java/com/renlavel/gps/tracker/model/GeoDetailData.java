/*
 * Describes one geofence or point of interest as a mutable bean with no checks between its fields.
 * The geometry kind, the point list and the radius sit side by side, and nothing here ties one to
 * another. The assignee type goes with a set of assignee ids, the creator is a plain string, and
 * the POI flag is a primitive boolean that starts false. The points are instances of the inner
 * GeoFencePoint class.
 */
package com.renlavel.gps.tracker.model;

import com.renlavel.gps.tracker.enums.AssigneeTypes;
import com.renlavel.gps.tracker.enums.GeoJsonTypes;
import java.util.List;
import java.util.Set;

/**
 * Geofence or POI: id, name, place type, geometry, POI flag, points, radius, assignee type and ids, creator.
 */
public class GeoDetailData {
    private String id;
    private String name;
    /**
     * Boxed, so the place type stays null until set, unlike the poi flag below.
     */
    private Integer type;
    private GeoJsonTypes geometryType;
    private List<GeoFencePoint> points;
    /**
     * Stays null until set; no getter or setter here checks it against the geometry type or the
     * points.
     */
    private Double radius;
    private AssigneeTypes assignType;
    /**
     * A set, so the same assignee id cannot appear twice.
     */
    private Set<String> geoAssignTo;
    private String createdBy;
    private boolean poi;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public GeoJsonTypes getGeometryType() {
        return geometryType;
    }

    public void setGeometryType(GeoJsonTypes geometryType) {
        this.geometryType = geometryType;
    }

    public List<GeoFencePoint> getPoints() {
        return points;
    }

    public void setPoints(List<GeoFencePoint> points) {
        this.points = points;
    }

    public Double getRadius() {
        return radius;
    }

    public void setRadius(Double radius) {
        this.radius = radius;
    }

    public AssigneeTypes getAssignType() {
        return assignType;
    }

    public void setAssignType(AssigneeTypes assignType) {
        this.assignType = assignType;
    }

    public Set<String> getGeoAssignTo() {
        return geoAssignTo;
    }

    public void setGeoAssignTo(Set<String> geoAssignTo) {
        this.geoAssignTo = geoAssignTo;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    /**
     * Both getPoi and isPoi return the same field, so either accessor naming convention reads the
     * flag.
     */
    public boolean getPoi() {
        return poi;
    }

    public boolean isPoi() {
        return poi;
    }

    public void setPoi(boolean poi) {
        this.poi = poi;
    }

    /**
     * One corner or the centre of the geofence.
     */
    public class GeoFencePoint {
        /**
         * A non-static inner class, so the language only lets new build one through an enclosing
         * GeoDetailData instance; both coordinates are boxed and start null.
         */
        private Double lat;
        private Double lng;

        public Double getLat() {
            return lat;
        }

        public void setLat(Double lat) {
            this.lat = lat;
        }

        public Double getLng() {
            return lng;
        }

        public void setLng(Double lng) {
            this.lng = lng;
        }
    }
}
